/*
 * A popup with an icon, a title, a content line and two buttons, inflated from dialog_icon_button.
 * createBinding looks up five views in a fixed order and packs them into a LeftRightButtonBinding,
 * throwing a NullPointerException that names the first absent one. setupListeners casts binding to
 * that same type, gives the btn_sure button a PetClickListener with code 0 and gives the
 * btn_cancel button an ActionClickListener with code 1. onConfirm and onCancel are held for other
 * code to set.
 */
package app.click

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import layoutbinding.LeftRightButtonBinding
import com.teltatra.desktoppet.R

class IconButtonPopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null
    @JvmField
    var onCancel: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_icon_button, null, false)
        // Each lookup is guarded by the one before it, so the binding is returned only when all
        // five views exist; if btn_sure is missing, for example, id is still R.id.btn_sure when
        // the throw is reached.
        var id = R.id.btn_cancel
        val leftButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
        if (leftButton != null) {
            id = R.id.btn_sure
            val rightButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_sure)
            if (rightButton != null) {
                id = R.id.icon
                val dialogIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.icon)
                if (dialogIcon != null) {
                    id = R.id.tv_dialog_title
                    val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                    if (dialogTitle != null) {
                        id = R.id.tv_dialog_content
                        val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                        if (dialogSubtitle != null) {
                            return LeftRightButtonBinding(v as ConstraintLayout, leftButton, rightButton, dialogIcon, dialogTitle, dialogSubtitle)
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val b = binding as LeftRightButtonBinding
        b.rightButton.setOnClickListener(PetClickListener(this, 0))
        b.leftButton.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
