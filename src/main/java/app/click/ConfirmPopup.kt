/*
 * A two-button confirmation popup built from the confirm dialog layout. createBinding resolves the
 * two buttons and the title and content text into a PositiveNegativeBinding, throwing if any of
 * them is absent. setupListeners casts binding back to that type and attaches a
 * FinishClickListener to the btn_yes view and a DismissClickListener to the btn_cancel view, each
 * given this popup and a code. onConfirm is stored for other code to set.
 */
package app.click

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import layoutbinding.PositiveNegativeBinding
import care.FinishClickListener
import com.teltatra.desktoppet.R

class ConfirmPopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_confirm, null, false)
        // id moves forward before each lookup so that, when one fails, getResourceName below turns
        // that exact id into the name shown in the exception.
        var id = R.id.btn_cancel
        val positiveButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
        if (positiveButton != null) {
            id = R.id.btn_yes
            val negativeButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_yes)
            if (negativeButton != null) {
                id = R.id.tv_dialog_title
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                if (dialogTitle != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        return PositiveNegativeBinding(v as ConstraintLayout, positiveButton, negativeButton, dialogTitle, dialogSubtitle)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // This cast relies on binding being the PositiveNegativeBinding that createBinding
        // returned.
        val b = binding as PositiveNegativeBinding
        b.negativeButton.setOnClickListener(FinishClickListener(this, 1))
        b.positiveButton.setOnClickListener(DismissClickListener(this, 0))
    }

    companion object {

        const val INITIAL_STATE = 0

    }


}
