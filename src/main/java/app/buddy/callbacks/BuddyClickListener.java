package app.buddy.callbacks;

import android.view.View;

import app.widget.PetStatusView;
import com.blankj.utilcode.util.ActivityUtils;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.ui.transfer.TransferActivity;

/**
 * Shared click listener: mode picks the branch and owner must be of that branch's type.
 */
public final class BuddyClickListener implements View.OnClickListener {

    public final int mode;

    public final Object owner;

    public BuddyClickListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* PetStatusView */
            default: {
                PetStatusView statusView = (PetStatusView) owner;
                statusView.toggle();
                // The "half" action: the pets keep to the upper half of the screen, or leave it
                ActivityUtils.startActivity(TransferActivity.createIntent(App.Companion.getInstance(), 3, 1));
            }
        }
    }
}
