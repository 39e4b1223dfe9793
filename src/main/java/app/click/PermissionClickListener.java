/*
 * Click handler switched on a fixed mode, with owner cast per branch. A rename confirm logs the
 * event and calls onNameConfirmed only when the field text differs from the current name. A
 * buddy-detail selection first checks overlay permission on API 23 and above: with it,
 * BuddyDetailSelectAction follows an interstitial; without it, a VideoAuthorizePopup opens
 * instead. Other modes request storage permission, close screens, reach the buddy list from the
 * main screen behind an ad, or open the subscription page.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import analytics.Analytics;
import app.ads.InterstitialManager;
import app.buddy.callbacks.BuddyDetailDismissAction;
import app.buddy.callbacks.BuddyDetailSelectAction;
import kotlin.jvm.functions.Function1;
import app.ui.main.OpenBuddyListAction;
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity;
import com.teltatra.desktoppet.ui.iap.IAPActivity;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.main.MainActivity;
import com.teltatra.desktoppet.ui.setting.SettingActivity;
import com.teltatra.desktoppet.ui.vote.VoteActivity;

import java.util.Objects;

import layoutbinding.InputButtonBinding;

public final class PermissionClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; owner must be the type that branch casts to.
     */
    public final int mode;

    public final Object owner;

    public PermissionClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* RenamePopup专用 */
            case 0: {
                RenamePopup dialog = (RenamePopup) owner;
                String name = dialog.getConfirmedName();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                // button 1 marks confirm; PopupClickListener logs the same event with 0 for the
                // other button.
                bundle.putInt("button", 1);
                Analytics.logEvent("RenamePopupClick", bundle);
                dialog.setCancelable(false);
                // Objects.equals compares the stored name with the raw field text; an unchanged
                // name skips the callback but still dismisses.
                if (!Objects.equals(dialog.getName(), ((InputButtonBinding) dialog.getBinding()).inputField.getText().toString())) {
                    Function1 listener = dialog.onNameConfirmed;
                    if (listener != null) {
                        listener.invoke(((InputButtonBinding) dialog.getBinding()).inputField.getText().toString());
                    }
                }
                dialog.dismiss();
                return;
            }
            /* DIYGuideActivity */
            case 1: {
                DIYGuideActivity activity = (DIYGuideActivity) owner;
                Analytics.logEvent("DiyGuidePageClick");
                // The click is logged before the storage permission request, so it is recorded
                // whatever the user answers.
                activity.requestStoragePermission();
                return;
            }
            /* IAPActivity */
            case 2: {
                IAPActivity activity = (IAPActivity) owner;
                activity.finish();
                return;
            }
            /* BuddyDetailActivity */
            case 3: {
                BuddyDetailActivity activity = (BuddyDetailActivity) owner;
                // Set before the permission check, so it is already 1 whichever path follows.
                activity.pendingAction = 1;
                // canDrawOverlays only exists from API 23; below it overlay access comes with the
                // install, so the interstitial path runs directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean permitted = Settings.canDrawOverlays(activity);
                    if (permitted) {
                        activity.showInterstitialThen(new BuddyDetailSelectAction(activity));
                    } else {
                        // Without overlay permission, the authorization popup is shown instead of
                        // the interstitial, with BuddyDetailDismissAction as its dismiss callback.
                        VideoAuthorizePopup auth = new VideoAuthorizePopup(activity);
                        auth.onDismiss = new BuddyDetailDismissAction(activity);
                        auth.show();
                    }
                } else {
                    activity.showInterstitialThen(new BuddyDetailSelectAction(activity));
                }
                return;
            }
            /* MainActivity */
            case 4: {
                MainActivity activity = (MainActivity) owner;
                // "park" is logged first; OpenBuddyListAction runs only as the interstitial
                // callback.
                activity.logMainPageClick("park");
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_main",false, new OpenBuddyListAction(activity));
                return;
            }
            /* SettingActivity */
            case 5: {
                SettingActivity activity = (SettingActivity) owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(intent);
                return;
            }
            /* VoteActivity */
            default: {
                // Any mode above 5 or below 0 closes the vote screen.
                VoteActivity activity = (VoteActivity) owner;
                activity.finish();
            }
        }
    }

}
