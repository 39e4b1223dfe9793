package app.overlay;

import android.content.Intent;

import com.teltatra.desktoppet.App;

/**
 * Starts a float-window intent from the app and lets the next float-window request through.
 */
public final class FloatWindowStart implements Runnable {
    public final Intent intent;

    public FloatWindowStart(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The request that set the pending flag ends here, so later requests are no longer dropped.
        FloatWindowController.floatWindowPending = false;
        App.Companion.getInstance().startActivity(intent);
    }
}
