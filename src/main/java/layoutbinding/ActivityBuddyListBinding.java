/*
 * Gives direct field access to the views of one layout, and getRoot hands back the outer
 * ConstraintLayout. Several pairs of fields refer to the same object, so a change made through one
 * name shows up through the other. Only some of the constructor's arguments are stored, so the
 * rest cannot be reached through this binding.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A layout that holds a button, a frame layout, images, an inner layout, a progress bar, a
 * {@code RecyclerView} and three labels.
 */
public final class ActivityBuddyListBinding implements ViewBinding
{
    /**
     * The outer layout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View overlayView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout flNative;

    /**
     * actionButton and button hold the same Button object.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * loadingView is the same object as detailLayout. Changing its visibility also changes the
     * inner layout.
     */
    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * itemList and recyclerView refer to one RecyclerView, so an adapter or layout manager set
     * through either name applies to both.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * contentFrame is also held as flNative. thumbImage is
     * the second image, also held as image, and bannerImage the third. detailLayout is the
     * inner layout, a second ConstraintLayout separate from root.
     */
    public ActivityBuddyListBinding(@NonNull ConstraintLayout root,
                          @NonNull Button actionButton,
                          @NonNull View overlayView,
                          @NonNull FrameLayout contentFrame,
                          @NonNull ImageView icon,
                          @NonNull ImageView thumbImage,
                          @NonNull ImageView bannerImage,
                          @NonNull ConstraintLayout detailLayout,
                          @NonNull ProgressBar progressBar,
                          @NonNull RecyclerView recyclerView,
                          @NonNull TextView pinnedText,
                          @NonNull TextView productText,
                          @NonNull TextView textView)
    {
        // pinnedText, productText and textView are taken but not stored. icon is the first
        // ImageView argument.
        this.root = root;
        this.actionButton = actionButton;
        this.button = actionButton;
        this.overlayView = overlayView;
        this.contentFrame = contentFrame;
        this.flNative = contentFrame;
        this.icon = icon;
        this.thumbImage = thumbImage;
        this.image = thumbImage;
        this.bannerImage = bannerImage;
        this.detailLayout = detailLayout;
        this.loadingView = detailLayout;
        this.progressBar = progressBar;
        this.itemList = recyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
