package app.buddy.callbacks;

import android.view.View;

import app.ads.InterstitialManager;
import app.click.RenamePopup;
import app.prefs.AppPreferences;
import app.widget.PetStatusView;
import beginner.StartPetLoadAction;
import com.blankj.utilcode.util.ActivityUtils;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.ui.setting.SettingActivity;
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity;
import com.teltatra.desktoppet.ui.transfer.TransferActivity;

import kotlin.Unit;

/**
 * Shared click listener: mode picks the branch and owner must be of that branch's type.
 */
public final class BuddyClickListener implements View.OnClickListener {

    public final int mode;

    public final Object owner;

    public BuddyClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* SettingActivity: rename the house */
            case 2: {
                SettingActivity activity = (SettingActivity) owner;
                RenamePopup popup = new RenamePopup(activity, AppPreferences.INSTANCE.getHouseName());
                popup.onNameConfirmed = name -> {
                    AppPreferences.INSTANCE.setHouseName(name);
                    activity.getBinding().tvHouseName.setText(name);
                    return Unit.INSTANCE;
                };
                popup.show();
                return;
            }
            /* BeginnerTask4Activity: adopt the first pet, after the mission's interstitial */
            case 3: {
                BeginnerTask4Activity activity = (BeginnerTask4Activity) owner;
                InterstitialManager.INSTANCE.showInterstitial(activity, "inter_mission4", false, new StartPetLoadAction(activity));
                return;
            }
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
