/*
 * Inflates the action dialog layout, binds its button, icon, title and content views into an
 * ActionButtonBinding, and attaches one click handler to that button. createBinding builds the
 * binding object, and setupListeners casts the popup's binding back to ActionButtonBinding, so the
 * two methods must agree on that type. The onConfirm callback is held here for other code to set
 * and read.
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
import layoutbinding.ActionButtonBinding
import com.teltatra.desktoppet.R

class ActionPopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_action, null, false)
        // id is moved to each view just before that view is looked up, so when a lookup returns
        // null the exception below names that first missing view rather than a later one.
        var id = R.id.btn_ok
        val actionButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_ok)
        if (actionButton != null) {
            id = R.id.icon
            val dialogIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.icon)
            if (dialogIcon != null) {
                id = R.id.tv_dialog_title
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                if (dialogTitle != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        return ActionButtonBinding(v as ConstraintLayout, actionButton, dialogIcon, dialogTitle, dialogSubtitle)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast succeeds only if binding is the ActionButtonBinding returned by createBinding;
     * clicks go to an ActionClickListener given this popup and code 0.
     */
    override fun setupListeners() {
        (binding as ActionButtonBinding).actionButton.setOnClickListener(ActionClickListener(this, 0))
    }

}
