/*
 * Click handler switched on a fixed mode, with owner cast per branch. It closes a plain popup,
 * runs a VideoAuthorizePopup's dismiss callback, logs the crop page's cancel button before an
 * interstitial, or, for any higher mode, opens app rating from settings.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import app.ads.InterstitialManager;
import kotlin.jvm.functions.Function0;
import app.service.RateUsHelper;
import com.teltatra.desktoppet.ui.diy.CropImageActivity;
import com.teltatra.desktoppet.ui.setting.SettingActivity;

import kotlin.Unit;

import diy.CropImageCallback;

public final class CropClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; owner must have the matching type.
     */
    public final int mode;

    public final Object owner;

    public CropClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* TwoButtonPopup专用 */
            case 0: {
                TwoButtonPopup dialog = (TwoButtonPopup) owner;
                dialog.dismiss();
                return;
            }
            /* VideoAuthorizePopup专用 */
            case 1: {
                VideoAuthorizePopup dialog = (VideoAuthorizePopup) owner;
                // Cancel is disabled before onDismiss runs; dismiss follows whether or not a
                // callback is set.
                dialog.setCancelable(false);
                Function0<Unit> result = dialog.onDismiss;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* CropImageActivity专用 */
            case 2: {
                CropImageActivity activity = (CropImageActivity) owner;
                Bundle bundle = new Bundle();
                // "cancel" separates this DiyCopePageClick event from the "confirm" one logged by
                // CropSaveClickListener.
                bundle.putString("button", "cancel");
                Analytics.logEvent("DiyCopePageClick", bundle);
                // The step after the ad is a CropImageCallback around the activity, so nothing
                // else happens on the click itself.
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_diy_cope",false,new CropImageCallback(activity));
                return;
            }
            /* SettingActivity专用 */
            default: {
                // Reached for any mode above 2 or below 0.
                SettingActivity activity = (SettingActivity) owner;
                // The click is tracked as "rate" before the rating flow opens with the true flag.
                activity.trackClick("rate");
                RateUsHelper.INSTANCE.openRating(activity, true);
                return;
            }
        }
    }

}
