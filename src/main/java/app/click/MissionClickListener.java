/*
 * Click handler switched on a fixed mode, with owner cast per branch. It confirms a pet unlock
 * popup, forwards an action popup click to its float listener, closes the buddy list, or selects
 * pet 3 from the main screen. Any mode above 3 logs the first beginner mission and shows an
 * interstitial whose callback continues with NavigateToTask2Action.
 */
package app.click;

import android.view.View;

import analytics.Analytics;
import app.ads.InterstitialManager;
import kotlin.jvm.functions.Function0;
import app.ui.popup.ActionPopupFragment;
import app.ui.popup.FloatFragment;
import beginner.NavigateToTask2Action;
import com.teltatra.desktoppet.ui.list.BuddyListActivity;
import com.teltatra.desktoppet.ui.main.MainActivity;
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity;

import kotlin.Unit;

public final class MissionClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; owner must be the type that branch casts to.
     */
    public final int mode;

    public final Object owner;

    public MissionClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            /*PetUnlockPopup 专用 */
            case 0: {
                PetUnlockPopup dialog = (PetUnlockPopup) owner;
                // Cancel is turned off before onUnlock runs; the popup is dismissed even when no
                // callback is set.
                dialog.setCancelable(false);
                Function0<Unit> result = dialog.onUnlock;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* ActionPopupFragment专用 */
            case 1: {
                // The cast checks for ActionPopupFragment although only the FloatFragment listener
                // is used.
                FloatFragment fragment = (ActionPopupFragment) owner;
                FloatFragment.OnFloatFragmentListener listener = fragment.getListener();
                // A null listener makes the click a no-op.
                if (listener != null) {
                    listener.onFloatAction();
                }
                return;
            }
            case 2: {
                // Mode 2 only closes the buddy list screen.
                BuddyListActivity activity = (BuddyListActivity) owner;
                activity.finish();
                return;
            }
            /* MainActivity */
            case 3: {
                MainActivity activity = (MainActivity) owner;
                activity.logPetTablePopupView();
                activity.selectPet(3);
                return;
            }
            /* BeginnerTask1Activity */
            default: {
                BeginnerTask1Activity activity = (BeginnerTask1Activity) owner;
                Analytics.logEvent("Mission1PageClick");
                // The move to the second task runs only through the interstitial callback, never
                // directly on the click.
                InterstitialManager.INSTANCE.showInterstitial(activity,"inter_mission1",false, new NavigateToTask2Action(activity));
            }
        }
    }
}
