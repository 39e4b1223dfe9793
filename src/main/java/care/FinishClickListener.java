/*
 * Handles clicks for four different owners, choosing the action by mode on each click. Mode 0
 * opens the main screen and closes the finish screen. Mode 1 runs a confirm popup's callback and
 * dismisses it. Mode 3 shows the open ad, if one is loaded, before leaving the splash screen.
 * Every other mode closes the vote finish screen.
 */
package care;

import android.view.View;

import adapi.InterstitialAdApi;
import app.ads.OpenAdHolder;
import app.ads.callbacks.CloseListenerAdapter;
import app.click.ConfirmPopup;
import com.blankj.utilcode.util.ActivityUtils;
import com.teltatra.desktoppet.ui.action.FinishActivity;
import com.teltatra.desktoppet.ui.main.MainActivity;
import com.teltatra.desktoppet.ui.splash.SplashActivity;
import com.teltatra.desktoppet.ui.vote.VoteFinishActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import splash.NavigateAction;

/**
 * Shared click listener: mode picks the branch and owner must match that branch's type. Any mode
 * other than 0, 1 or 3 expects a VoteFinishActivity.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * The owner is only cast on click, so a wrong type passes the constructor and fails later with
     * ClassCastException.
     */
    public final Object owner;

    public FinishClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            /* FinishActivity: done, back to the main screen */
            case 0: {
                FinishActivity activity = (FinishActivity) owner;
                // Starts the main screen first and then finishes this one.
                ActivityUtils.startActivity(MainActivity.class);
                activity.finish();
                return;
            }
            /* ConfirmPopup */
            case 1: {
                ConfirmPopup dialog = (ConfirmPopup) owner;
                // The popup is made non-cancelable before its callback runs, and it is dismissed
                // afterwards in every case.
                dialog.setCancelable(false);
                // onConfirm is optional; when it is null, the click only dismisses the popup.
                Function0<Unit> result = dialog.onConfirm;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* SplashActivity: the open ad when one is loaded, then the next screen */
            case 3: {
                SplashActivity activity = (SplashActivity) owner;
                // The same action either runs when the ad closes or runs at once, so the next
                // screen follows on both paths.
                NavigateAction next = new NavigateAction(activity);
                InterstitialAdApi openAd = OpenAdHolder.ad;
                // An ad must be both held and loaded; otherwise no ad is shown and navigation
                // happens immediately.
                if (openAd != null && openAd.isLoaded()) {
                    openAd.show(activity, "OPEN_INTERSTITIAL_PLACEMENT_ID", true, new CloseListenerAdapter(next));
                } else {
                    next.invoke();
                }
                return;
            }
            /* VoteFinishActivity */
            default: {
                // For example, mode 2 lands here and needs a VoteFinishActivity as owner.
                VoteFinishActivity activity = (VoteFinishActivity) owner;
                activity.finish();
            }
        }
    }
}
