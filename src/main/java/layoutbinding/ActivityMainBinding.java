/*
 * Holds the main screen's views as final public fields, so callers reach each one directly without
 * a lookup. The constructor takes them in a fixed order and stores every argument, several under a
 * different name than its parameter. pageEmpty holds a nested SingleButtonBinding rather than a
 * single view. getRoot returns the CoordinatorLayout passed first.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.teltatra.desktoppet.feature.pet.PetLayout;
import com.teltatra.desktoppet.widget.FitBottomImageView;

/**
 * The main screen: four pet slots (layout1..4 mark them; ivEmpty marks the first free one),
 * the empty page with its park button, the header and the pet table (bottom sheet).
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ConstraintLayout bottomSheet;
    @NonNull
    public final View bsCancel;
    @NonNull
    public final ImageView btnIap;
    @NonNull
    public final ImageView btnFeedback;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final ImageView ivPet;
    @NonNull
    public final FitBottomImageView ivBackground;
    @NonNull
    public final ImageView layout1;
    @NonNull
    public final ImageView layout2;
    @NonNull
    public final ImageView layout3;
    @NonNull
    public final ImageView layout4;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final SingleButtonBinding pageEmpty;
    @NonNull
    public final PetLayout plContent;
    @NonNull
    public final PetLayout plContent1;
    @NonNull
    public final PetLayout plContent2;
    @NonNull
    public final PetLayout plContent3;
    @NonNull
    public final TextView tvHideEdit;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPro;
    @NonNull
    public final TextView tvRemoveEdit;
    @NonNull
    public final TextView tvShowEdit;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTip;

    /**
     * All 29 arguments are kept. Many neighbours share a type: five item ImageViews, four
     * PetLayouts and nine TextViews come in a row. Swapping two of the same type still compiles
     * but binds the wrong view to a field.
     */
    public ActivityMainBinding(@NonNull CoordinatorLayout root,
            @NonNull ConstraintLayout bottomSheet,
            @NonNull View bsCancel,
            @NonNull ImageView btnIap,
            @NonNull ImageView btnFeedback,
            @NonNull ImageView ivSetting,
            @NonNull ConstraintLayout clHeader,
            @NonNull FrameLayout flNative,
            @NonNull ImageView ivPet,
            @NonNull FitBottomImageView ivBackground,
            @NonNull ImageView ivItem1,
            @NonNull ImageView ivItem2,
            @NonNull ImageView ivItem3,
            @NonNull ImageView ivItem4,
            @NonNull ImageView ivItem5,
            @NonNull SingleButtonBinding btnPoll,
            @NonNull PetLayout plContent,
            @NonNull PetLayout plContent1,
            @NonNull PetLayout plContent2,
            @NonNull PetLayout plContent3,
            @NonNull TextView tvHideEdit,
            @NonNull TextView tvUserId,
            @NonNull TextView tvName,
            @NonNull TextView tvPro,
            @NonNull TextView tvRemoveEdit,
            @NonNull TextView tvShowEdit,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTip) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.bsCancel = bsCancel;
        this.btnIap = btnIap;
        this.btnFeedback = btnFeedback;
        this.ivSetting = ivSetting;
        // The header ConstraintLayout comes in as clHeader and is exposed as container.
        this.container = clHeader;
        this.flNative = flNative;
        this.ivPet = ivPet;
        this.ivBackground = ivBackground;
        // ivItem1 through ivItem4 become layout1 through layout4 in the same order, so the first
        // item image is layout1.
        this.layout1 = ivItem1;
        this.layout2 = ivItem2;
        this.layout3 = ivItem3;
        this.layout4 = ivItem4;
        // The fifth item image is not a fifth layout field; it is stored as ivEmpty.
        this.ivEmpty = ivItem5;
        // btnPoll is a whole SingleButtonBinding, stored as pageEmpty, so its views are reached
        // through that binding rather than through fields here.
        this.pageEmpty = btnPoll;
        this.plContent = plContent;
        this.plContent1 = plContent1;
        this.plContent2 = plContent2;
        this.plContent3 = plContent3;
        this.tvHideEdit = tvHideEdit;
        this.tvUserId = tvUserId;
        this.tvName = tvName;
        this.tvPro = tvPro;
        this.tvRemoveEdit = tvRemoveEdit;
        this.tvShowEdit = tvShowEdit;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as root, the first constructor argument.
        return this.root;
    }
}
