package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.teltatra.desktoppet.feature.pet.PetLayout;

/**
 * The pet detail screen: thumbnail, names, description, live preview, the two special
 * animations with their locks, and the adopt, show/hide and remove buttons.
 */
public final class ActivityBuddyDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button btnAdopt;
    @NonNull
    public final Button btnHide;
    @NonNull
    public final LinearLayout btnHint;
    @NonNull
    public final Button btnStatus;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final FrameLayout flAmin1;
    @NonNull
    public final FrameLayout flAmin2;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final ImageView ivAnim1;
    @NonNull
    public final ImageView ivAnim1Lock;
    @NonNull
    public final ImageView ivAnim2;
    @NonNull
    public final ImageView ivAnim2Lock;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final LinearLayout llAnimation;
    @NonNull
    public final PetLayout rlContent;
    @NonNull
    public final TextView tvAnim1;
    @NonNull
    public final TextView tvAnim1Pl;
    @NonNull
    public final TextView tvAnim2;
    @NonNull
    public final TextView tvAnim2Pl;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvName3;
    @NonNull
    public final TextView tvTitle;

    public ActivityBuddyDetailBinding(@NonNull ConstraintLayout root,
            @NonNull Button btnAdopt,
            @NonNull Button btnHide,
            @NonNull LinearLayout btnHint,
            @NonNull Button btnStatus,
            @NonNull FrameLayout flAd,
            @NonNull FrameLayout flAmin1,
            @NonNull FrameLayout flAmin2,
            @NonNull FrameLayout flNative,
            @NonNull ImageView ivAnim1,
            @NonNull ImageView ivAnim1Lock,
            @NonNull ImageView ivAnim2,
            @NonNull ImageView ivAnim2Lock,
            @NonNull ImageView ivBack,
            @NonNull ConstraintLayout clHeader,
            @NonNull ImageView ivThumb,
            @NonNull LinearLayout llAnimation,
            @NonNull PetLayout rlContent,
            @NonNull TextView tvAnim1,
            @NonNull TextView tvAnim1Pl,
            @NonNull TextView tvAnim2,
            @NonNull TextView tvAnim2Pl,
            @NonNull TextView tvDescription,
            @NonNull TextView tvMore,
            @NonNull TextView tvName,
            @NonNull TextView tvName2,
            @NonNull TextView tvName3,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnAdopt = btnAdopt;
        this.btnHide = btnHide;
        this.btnHint = btnHint;
        this.btnStatus = btnStatus;
        this.flAd = flAd;
        this.flAmin1 = flAmin1;
        this.flAmin2 = flAmin2;
        this.flNative = flNative;
        this.ivAnim1 = ivAnim1;
        this.ivAnim1Lock = ivAnim1Lock;
        this.ivAnim2 = ivAnim2;
        this.ivAnim2Lock = ivAnim2Lock;
        this.ivBack = ivBack;
        this.clHeader = clHeader;
        this.ivThumb = ivThumb;
        this.llAnimation = llAnimation;
        this.rlContent = rlContent;
        this.tvAnim1 = tvAnim1;
        this.tvAnim1Pl = tvAnim1Pl;
        this.tvAnim2 = tvAnim2;
        this.tvAnim2Pl = tvAnim2Pl;
        this.tvDescription = tvDescription;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvName2 = tvName2;
        this.tvName3 = tvName3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
