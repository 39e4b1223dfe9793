package app.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltatra.desktoppet.App;

import analytics.Analytics;
import androidx.databinding.b_2;
import androidx.emoji2.text.l_2;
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
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.argument);
                return;
            case 2:
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) this.target,
                        (com.applovin.exoplayer2.l.w_2.b_2) this.argument);
                return;
            default:
                // Every action above 2 lands here and needs target to be an Intent and argument a
                // String popup type.
                Intent intent = (Intent) this.target;
                String str = (String) this.argument;
                try {
                    // Set before showing so the flag covers the whole show; the catch resets it,
                    // so a failed show does not leave it set.
                    FloatWindowController.floatWindowPending = true;
                    App.Companion companion = App.companion;
                    new CarePopup(companion.setPromoRequestParams()).show();
                    // The intent is handled 500 ms after the popup appears. A no-argument Handler
                    // binds to the calling thread's Looper, so without one this throws and the
                    // catch path runs.
                    new Handler().postDelayed(new l_2(intent, 4), 500L);
                    return;
                } catch (Exception e) {
                    // Only care-related popup types are reported as failures.
                    if (b_2.a(str, "com.teltatra.desktoppet.buddy.hungry")
                            || b_2.a(str, "com.teltatra.desktoppet.buddy.dirty")
                            || b_2.a(str, "com.teltatra.desktoppet.buddy.sleep")
                            || b_2.a(str, "com.teltatra.desktoppet.buddy.play")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("reason", "exception");
                        Analytics.logEvent("CarePopupViewFail", bundle);
                    }
                    e.printStackTrace();
                    FloatWindowController.floatWindowPending = false;
                    return;
                }
        }
    }
}
