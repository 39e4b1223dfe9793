/*
 * One click-listener class serves several screens: the constructor pairs a target object with an
 * integer key, and onClick casts the target to the type that key expects before acting on it. Keys
 * 0 to 5 each map to one screen or popup, and every other key treats the target as the main
 * activity. A key and target that do not match fail with a ClassCastException only when the view
 * is clicked, not at construction.
 */
package album;

import android.view.View;

import app.ads.InterstitialManager;
import app.click.CloseablePopup;
import app.click.PetUnlockPopup;
import sdk.api.SdkFacade;
import app.ui.main.OpenSettingsAction;
import app.ui.popup.ActionPopupFragment;
import app.ui.popup.FloatFragment;

import callbacks.SdkEventCallback;
import com.teltatra.desktoppet.ui.album.AlbumActivity;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.list.BuddyListActivity;
import com.teltatra.desktoppet.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the click action selected by {@code key} on the target held in {@code callback}. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Must match the runtime type of callback: 0 album activity, 1 closeable popup, 2 pet unlock
     * popup, 3 action popup fragment, 4 buddy detail, 5 buddy list, anything else main activity.
     */
    public final int key;
    public final Object callback;

    public ClickDispatcher(Object callback, int key) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (key) {
            case 0: {
                AlbumActivity albumActivity = (AlbumActivity) callback;
                albumActivity.finish();
                return;
            }
            case 1: {
                CloseablePopup closeablePopup = (CloseablePopup) callback;
                // The dismissal is marked as user-driven and cancelling is blocked before the
                // confirm callback runs, so the callback already sees that state; the popup is
                // dismissed whether or not a callback is set.
                closeablePopup.setDismissedByUser(true);
                closeablePopup.setCancelable(false);
                Function0<Unit> onConfirm = closeablePopup.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                closeablePopup.dismiss();
                return;
            }
            case 2: {
                PetUnlockPopup unlockPopup = (PetUnlockPopup) callback;
                // Records the unlock with 0 and the literal text "null" before closing the popup.
                unlockPopup.trackUnlock(0, "null");
                unlockPopup.dismiss();
                return;
            }
            case 3: {
                FloatFragment popup = (ActionPopupFragment) callback;
                // With no listener set, the click does nothing.
                FloatFragment.OnFloatFragmentListener popupCallback = popup.getListener();
                if (popupCallback != null) {
                    popupCallback.onFloatAction();
                }
                return;
            }
            case 4: {
                BuddyDetailActivity detailActivity = (BuddyDetailActivity) callback;
                // finish() only schedules the close, so showIapIfNeeded still runs on this
                // activity afterwards.
                detailActivity.finish();
                detailActivity.showIapIfNeeded();
                return;
            }
            case 5: {
                BuddyListActivity listActivity = (BuddyListActivity) callback;
                // The loading view is shown before the fetch of all pets starts, and the shared
                // SDK event callback is registered last.
                listActivity.getBinding().loadingView.setVisibility(View.VISIBLE);
                listActivity.getViewModel().fetchAllPet();
                SdkFacade.setCallback(SdkEventCallback.INSTANCE);
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) callback;
                // Logs the "set_up" click before asking the interstitial manager to show
                // "inter_main".
                mainActivity.logMainPageClick("set_up");
                InterstitialManager.INSTANCE.showInterstitial(mainActivity, "inter_main", false, OpenSettingsAction.INSTANCE);
                return;
            }
        }
    }
}
