/*
 * Holds eight of the ten views passed in for the settings screen as final fields, each set once in
 * the constructor. getRoot returns the ConstraintLayout root.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The settings screen: back image, house name, share, rate, privacy and subscription
 * entries, and the native ad frame.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final ImageView btnPopup;
    @NonNull
    public final TextView tvHouseName;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvCrop;
    @NonNull
    public final TextView tvCropSave;
    @NonNull
    public final TextView tvPermission;

    /**
     * statusBarView and titleText are taken but not kept. The six TextViews arrive back to back,
     * titleText first. A misordered call still compiles, so only argument order decides which
     * label lands in tvHouseName, tvShare, tvCrop, tvCropSave and tvPermission.
     */
    public SettingBinding(@NonNull ConstraintLayout root,
            @NonNull View statusBarView,
            @NonNull FrameLayout flNative,
            @NonNull ImageView btnPopup,
            @NonNull TextView titleText,
            @NonNull TextView tvHouseName,
            @NonNull TextView tvShare,
            @NonNull TextView tvCrop,
            @NonNull TextView tvCropSave,
            @NonNull TextView tvPermission) {
        this.root = root;
        this.flNative = flNative;
        this.btnPopup = btnPopup;
        this.tvHouseName = tvHouseName;
        this.tvShare = tvShare;
        this.tvCrop = tvCrop;
        this.tvCropSave = tvCropSave;
        this.tvPermission = tvPermission;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, the first argument.
        return this.root;
    }
}
