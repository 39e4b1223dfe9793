/*
 * A closeable popup that binds two buttons plus title and content text into a DialogPairBinding,
 * wires the buttons, and reports a dismissal to onDismiss when it leaves the window. createBinding
 * fills the binding, setupListeners reads it back through a cast, and onDetachedFromWindow checks
 * dismissedByUser to decide whether the callback runs. Code that closes the popup on purpose can
 * set dismissedByUser to true beforehand to keep onDismiss from firing.
 */
package app.click

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import album.ClickDispatcher
import layoutbinding.DialogPairBinding
import com.teltatra.desktoppet.R

class CloseablePopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Read only in onDetachedFromWindow; while it stays false, every detach from the window
     * invokes onDismiss, if one is set.
     */
    var dismissedByUser = false

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_closeable, null, false)
        // Setting id ahead of each lookup makes the exception below report the first view the
        // layout lacks, turned into a readable name by getResourceName.
        var id = R.id.btn_cancel
        val positiveButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
        if (positiveButton != null) {
            id = R.id.btn_care_action
            val negativeButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_care_action)
            if (negativeButton != null) {
                id = R.id.tv_dialog_title
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                if (dialogTitle != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        return DialogPairBinding(v as ConstraintLayout, positiveButton, negativeButton, dialogTitle, dialogSubtitle)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val b = binding as DialogPairBinding
        b.negativeButton.setOnClickListener(ClickDispatcher(this, 1))
        // The btn_cancel view only calls dismiss here and invokes no callback itself.
        b.positiveButton.setOnClickListener { dismiss() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // super runs first, so the base class finishes its own detach handling before the callback
        // is considered.
        if (!dismissedByUser) {
            onDismiss?.invoke()
        }
    }


    companion object {
        const val INITIAL_STATE = 0
    }

}
