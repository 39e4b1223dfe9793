/*
 * One click handler serves several popups and activities. The int mode fixed at construction picks
 * the branch that onClick runs, and owner is cast to the type that branch expects, so a mismatched
 * pair throws ClassCastException only when clicked. Popup branches run the owner's optional
 * callback and then dismiss it. Activity branches log analytics and hand the next step to the
 * interstitial manager, or open an unlock popup. Any mode outside 0 to 4 treats owner as a
 * PetStatusView.
 */
package app.click;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import analytics.Analytics;
import app.ads.InterstitialManager;
import kotlin.jvm.functions.Function0;
import app.widget.PetStatusView;
import beginner.CompleteTask4Action;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.ui.guide.Guide2Activity;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity;
import com.teltatra.desktoppet.ui.transfer.TransferActivity;

import kotlin.Unit;

import guide.Guide2Callback;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; final, so one listener always performs the same action.
     */
    public final int mode;

    /**
     * Target of the chosen branch; its runtime type must match mode or the cast in onClick fails.
     */
    public final Object owner;

    public ActionClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* ActionPopup专用 */
            case 0: {
                ActionPopup dialog = (ActionPopup) owner;
                // The callback is optional; when it is null the popup is still dismissed.
                Function0<Unit> result = dialog.onConfirm;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* IconButtonPopup专用 */
            case 1: {
                IconButtonPopup dialog = (IconButtonPopup) owner;
                // This branch calls onCancel, while PetClickListener's IconButtonPopup branch
                // calls onConfirm on the same popup type.
                Function0<Unit> result = dialog.onCancel;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* Guide2Activity*/
            case 2: {
                Guide2Activity activity = (Guide2Activity) owner;
                Analytics.logEvent("Guide2PageClick");
                // The follow-up work is not run here: it is wrapped in a Guide2Callback around the
                // activity and passed to the interstitial manager with placement "inter_guide2".
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_guide2",false, new Guide2Callback(activity));
                return;
            }
            /* BuddyDetailActivity */
            case 3: {
                BuddyDetailActivity activity = (BuddyDetailActivity) owner;
                // The unlock popup opens only while getSpecial2Lock is false, and it gets false as
                // its flag, where PetClickListener's getSpecialLock branch passes true.
                if (!activity.getPet().getSpecial2Lock()) {
                    PetUnlockPopup dialog = new PetUnlockPopup(activity.getPet(), false, activity);
                    dialog.show();
                }
                return;
            }
            /* BeginnerTask4Activity */
            case 4: {
                BeginnerTask4Activity activity = (BeginnerTask4Activity) owner;
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_mission4",false, new CompleteTask4Action(activity));
                return;
            }
            /* PetStatusView */
            default: {
                // Reached for every mode other than 0 to 4, negatives included.
                PetStatusView statusView = (PetStatusView) owner;
                statusView.toggle();
                // Started from the application instance with arguments 1,1; PetClickListener's
                // matching branch passes 0,1.
                ActivityUtils.startActivity(TransferActivity.createIntent(App.Companion.getInstance(), 1,1));
            }
        }
    }
}
