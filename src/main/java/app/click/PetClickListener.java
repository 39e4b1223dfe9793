/*
 * Click handler switched on a fixed mode, and the counterpart of ActionClickListener for the other
 * lock flag. Mode 0 confirms an IconButtonPopup. Mode 1 offers the unlock popup when
 * getSpecialLock is false. Any other mode toggles a PetStatusView and opens TransferActivity with
 * first argument 0 instead of 1.
 */
package app.click;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import kotlin.jvm.functions.Function0;
import app.widget.PetStatusView;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.transfer.TransferActivity;

import kotlin.Unit;

public final class PetClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; a mismatched owner throws ClassCastException on click.
     */
    public final int mode;

    public final Object owner;

    public PetClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* IconButtonPopup专用 */
            case 0: {
                IconButtonPopup dialog = (IconButtonPopup) owner;
                // Cancel is locked before onConfirm runs, a step that ActionClickListener's
                // onCancel branch for the same popup skips.
                dialog.setCancelable(false);
                Function0<Unit> result = dialog.onConfirm;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* BuddyDetailActivity专用 */
            case 1: {
                BuddyDetailActivity activity = (BuddyDetailActivity) owner;
                if (!activity.getPet().getSpecialLock()) {
                    // Passes true where the getSpecial2Lock branch in ActionClickListener passes
                    // false.
                    PetUnlockPopup dialog = new PetUnlockPopup(activity.getPet(),true, activity);
                    dialog.show();
                }
                return;
            }
            /* PetStatusView */
            default: {
                PetStatusView statusView = (PetStatusView) owner;
                statusView.toggle();
                // Started from the application instance, not the clicked view's context.
                ActivityUtils.startActivity(TransferActivity.createIntent(App.Companion.getInstance(), 0,1));
            }
        }
    }

}
