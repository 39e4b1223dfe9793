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

class CloseablePopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Stays false unless other code sets it. onDetachedFromWindow reads it to choose whether
     * onDismiss runs.
     */
    var dismissedByUser = false

    /**
     * Checks each required child in turn. `id` always holds the view being checked, so the error
     * names the first missing one.
     */
    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(2131558601, null, false)
        var id = 2131362223
        val positiveButton = ViewBindings.findChildViewById<Button>(v, 2131362223)
        if (positiveButton != null) {
            id = 2131362228
            val negativeButton = ViewBindings.findChildViewById<Button>(v, 2131362228)
            if (negativeButton != null) {
                id = 2131363268
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, 2131363268)
                if (dialogTitle != null) {
                    id = 2131363309
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, 2131363309)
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
        b.positiveButton.setOnClickListener { dismiss() }
    }

    /**
     * Any detach fires onDismiss unless dismissedByUser was set first. Code that closes the popup
     * itself must set the flag before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!dismissedByUser) {
            onDismiss?.invoke()
        }
    }


    companion object {
        const val INITIAL_STATE = 0
    }

}
