/*
 * Click handler switched on a fixed mode, with owner cast per branch. Modes 0 and 1 only dismiss a
 * ConfirmPopup or RatingDialog. Any other mode logs the pet table popup view on MainActivity and
 * selects pet 2.
 */
package app.click;

import android.view.View;

import com.teltatra.desktoppet.ui.main.MainActivity;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; a mismatched owner throws ClassCastException on click.
     */
    public final int mode;

    public final Object owner;

    public DismissClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* ConfirmPopup专用 */
            case 0: {
                ConfirmPopup dialog = (ConfirmPopup) owner;
                dialog.dismiss();
                return;
            }
            /* RatingDialog */
            case 1: {
                RatingDialog dialog = (RatingDialog) owner;
                dialog.dismiss();
                return;
            }
            /* MainActivity*/
            default: {
                MainActivity activity = (MainActivity) owner;
                // The log comes before selectPet, the same order as MissionClickListener's mode 3,
                // which selects 3.
                activity.logPetTablePopupView();
                activity.selectPet(2);
            }
        }
    }
}
