/*
 * Click handler switched on a fixed mode, with owner cast per branch. It confirms a
 * TwoButtonPopup, advances the third guide page behind an interstitial, or calls unlockPet(false)
 * on the buddy detail screen. Any mode above 2 shares a store link for the app from settings.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import analytics.Analytics;
import app.ads.InterstitialManager;
import kotlin.jvm.functions.Function0;
import com.teltatra.desktoppet.ui.guide.Guide3Activity;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.setting.SettingActivity;

import kotlin.Unit;

import guide.Guide3Callback;

public final class ShareClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; a mismatched owner throws ClassCastException on click.
     */
    public final int mode;

    public final Object owner;

    public ShareClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* TwoButtonPopup专用 */
            case 0: {
                TwoButtonPopup dialog = (TwoButtonPopup) owner;
                // Cancel is disabled before onConfirm runs; the popup is dismissed whether or not
                // a callback is set.
                dialog.setCancelable(false);
                Function0<Unit> result = dialog.onConfirm;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /*Guide3Activity*/
            case 1: {
                Guide3Activity activity = (Guide3Activity) owner;
                Analytics.logEvent("Guide3PageClick");
                // The next guide step is a Guide3Callback, run by the interstitial manager rather
                // than here.
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_guide3",false,new Guide3Callback(activity));
                return;
            }
            /*BuddyDetailActivity*/
            case 2: {
                BuddyDetailActivity activity = (BuddyDetailActivity) owner;
                activity.unlockPet(false);
                return;
            }
            /* SettingActivity专用 */
            default: {
                SettingActivity activity = (SettingActivity) owner;
                activity.trackClick("share");
                // The link is built from the running package name, so it follows the id the app is
                // installed under.
                String text = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser has an empty title; FLAG_ACTIVITY_NEW_TASK lets it start even when
                // ActivityUtils starts it from a non-activity context.
                ActivityUtils.startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
