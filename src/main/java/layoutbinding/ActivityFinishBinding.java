/*
 * Holds two buttons, a container frame and two images from one layout, with getRoot returning the
 * outer ConstraintLayout. Three fields are second names for objects that another field already
 * holds. The middle image and both labels are taken by the constructor but not kept.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A gallery layout with two buttons, a middle frame layout, images and labels.
 */
public final class ActivityFinishBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final FrameLayout pagerContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final ImageView leftImage;

    /**
     * ivBuddy is the same ImageView as leftImage.
     */
    @NonNull
    public final ImageView ivBuddy;

    @NonNull
    public final ImageView rightImage;

    /**
     * ivBuddyNoPadding is the same ImageView as rightImage.
     */
    @NonNull
    public final ImageView ivBuddyNoPadding;

    /**
     * The left button becomes prevButton and the right one becomes nextButton. pagerContainer
     * is also held as flNative.
     */
    public ActivityFinishBinding(@NonNull ConstraintLayout root,
                           @NonNull Button prevButton,
                           @NonNull Button nextButton,
                           @NonNull FrameLayout pagerContainer,
                           @NonNull ImageView leftImage,
                           @NonNull ImageView rightImage,
                           @NonNull ImageView middleImage,
                           @NonNull TextView indicator,
                           @NonNull TextView captionTextView)
    {
        // middleImage, indicator and captionTextView are not stored, so they cannot be reached
        // through this binding.
        this.root = root;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.pagerContainer = pagerContainer;
        this.flNative = pagerContainer;
        this.leftImage = leftImage;
        this.ivBuddy = leftImage;
        this.rightImage = rightImage;
        this.ivBuddyNoPadding = rightImage;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
