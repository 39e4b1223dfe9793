/*
 * A two-button popup built from the dialog_diy_authorize layout that logs a view event and routes
 * its allow and cancel buttons to listeners. createBinding resolves btn_allow, btn_cancel and the
 * two text views into a DialogBinding. setupListeners then logs DiyAuthorizeDialogView, casts
 * binding to DialogBinding and attaches a PopupClickListener to the allow button and a
 * CloseClickListener to the cancel button, both with code 1. onConfirm and onCancel are exposed
 * for other code to set.
 */
package app.click

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import layoutbinding.DialogBinding
import analytics.Analytics
import listener.CloseClickListener
import com.teltatra.desktoppet.R

class DiyAuthorizePopup(context: Context) : BasePopup(context) {

    @JvmField
    var onConfirm: (() -> Unit)? = null
    @JvmField
    var onCancel: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_diy_authorize, null, false)
        // The order of the lookups decides which name appears in the error: if both btn_allow and
        // btn_cancel were absent, only btn_allow is reported.
        var id = R.id.btn_allow
        val positiveButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_allow)
        if (positiveButton != null) {
            id = R.id.btn_cancel
            val negativeButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
            if (negativeButton != null) {
                id = R.id.tv_dialog_title
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                if (dialogTitle != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        return DialogBinding(v as ConstraintLayout, positiveButton, negativeButton, dialogTitle, dialogSubtitle)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // The event is logged each time setupListeners runs, before any listener is attached.
        Analytics.logEvent("DiyAuthorizeDialogView")
        val b = binding as DialogBinding
        b.positiveButton.setOnClickListener(PopupClickListener(this, 1))
        b.negativeButton.setOnClickListener(CloseClickListener(this, 1))
    }

    companion object {
        const val INITIAL_STATE = 0
    }


}
