/*
 * On click, treats owner as a DiyAuthorizePopup, runs its onCancel callback if one is set, then
 * dismisses the popup.
 */
package listener;

import android.view.View;

import app.click.DiyAuthorizePopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener of the DIY authorize popup's cancel button: owner is the popup.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final int mode;

    public final Object owner;

    public CloseClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException when owner is any other type.
        DiyAuthorizePopup dialog = (DiyAuthorizePopup) owner;
        Function0<Unit> result = dialog.onCancel;
        if (result != null) {
            result.invoke();
        }
        // Runs whether or not onCancel was set, and after the callback returns.
        dialog.dismiss();
    }
}
