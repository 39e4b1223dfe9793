/*
 * A popup for editing a name: it shows the current name in a text field and hands its two buttons
 * to click listeners. createBinding resolves two buttons, the EditText and the content text into
 * an InputButtonBinding. setupListeners seeds the field from name and attaches a
 * PermissionClickListener to the btn_ok view and a PopupClickListener to the btn_cancel view, each
 * with code 0. sendRename records a chosen name in confirmedName and logs it together with a
 * position.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import layoutbinding.InputButtonBinding
import analytics.Analytics
import com.teltatra.desktoppet.R

class RenamePopup(
    context: Context,
    var name: String
) : BasePopup(context) {

    @JvmField
    var onNameConfirmed: ((String) -> Unit)? = null

    /**
     * Holds the literal text "null", not a null reference, until sendRename replaces it.
     */
    var confirmedName: String = "null"

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_rename, null, false)
        var id = R.id.btn_cancel
        val okButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
        if (okButton != null) {
            id = R.id.btn_ok
            val cancelButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_ok)
            if (cancelButton != null) {
                id = R.id.et_name
                val inputField = ViewBindings.findChildViewById<EditText>(v, R.id.et_name)
                if (inputField != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        return InputButtonBinding(v as ConstraintLayout, okButton, cancelButton, inputField, dialogSubtitle)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val b = binding as InputButtonBinding
        // The field is filled from name each time setupListeners runs, so a later change to name
        // shows up only on the next run.
        b.inputField.setText(name)
        b.cancelButton.setOnClickListener(PermissionClickListener(this, 0))
        b.okButton.setOnClickListener(PopupClickListener(this, 0))
    }

    /**
     * Stores newName before logging the event; posInGallery goes under the type key, so
     * sendRename("Bo", 3) logs name Bo and type 3.
     */
    fun sendRename (newName: String, posInGallery: Int){
        confirmedName = newName
        val params = Bundle()
        params.putString("name",newName)
        params.putInt("type",posInGallery)
        Analytics.logEvent("RenamePopupView", params)
    }

}
