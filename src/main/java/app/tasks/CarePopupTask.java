/*
 * Runnable whose action 0 sends the String argument and an empty list to a DatabaseWrapper's
 * QueryListener. Any other action shows a CarePopup, then starts the float window from the Intent
 * half a second later. It raises the shared FloatWindowController.floatWindowPending flag before
 * showing the popup. On any exception it logs a CarePopupViewFail event for the four care popup
 * types and clears the flag again.
 */
package app.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltatra.desktoppet.App;

import analytics.Analytics;
import java.util.Objects;
import app.overlay.FloatWindowStart;
import app.overlay.FloatWindowController;
import popup.CarePopup;

import java.util.Collections;

public final class CarePopupTask implements Runnable {
    // Chooses which action run() performs.
    public final int action;
    public final Object target;
    public final Object argument;

    public CarePopupTask(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((DatabaseWrapper) this.target).delegate.onQuery((String) this.argument, Collections.emptyList());
                return;
            default:
                // Every other action lands here and needs target to be an Intent and argument a
                // String popup type.
                Intent intent = (Intent) this.target;
                String popupType = (String) this.argument;
                try {
                    // Set before the popup is shown so the pending state already holds while the
                    // delayed start is still queued.
                    FloatWindowController.floatWindowPending = true;
                    new CarePopup(App.Companion.getInstance()).show();
                    // The no-argument Handler binds to the calling thread's Looper, so run() must
                    // execute on a thread that has one. FloatWindowStart then runs 500 ms later on
                    // that thread.
                    new Handler().postDelayed(new FloatWindowStart(intent), 500L);
                    return;
                } catch (Exception e) {
                    // Only care-related popup types are reported as failures.
                    if (Objects.equals(popupType, "com.teltatra.desktoppet.buddy.hungry")
                            || Objects.equals(popupType, "com.teltatra.desktoppet.buddy.dirty")
                            || Objects.equals(popupType, "com.teltatra.desktoppet.buddy.sleep")
                            || Objects.equals(popupType, "com.teltatra.desktoppet.buddy.play")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("reason", "exception");
                        Analytics.logEvent("CarePopupViewFail", bundle);
                    }
                    e.printStackTrace();
                    // Clears the pending flag raised above, because the delayed start was never
                    // posted.
                    FloatWindowController.floatWindowPending = false;
                    return;
                }
        }
    }
}
