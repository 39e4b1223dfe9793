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
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View overlayView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout flNative;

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

    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * overlayView takes onRoadLabel and contentFrame takes backdrop. thumbImage takes
     * friendlyBusImage, the second image, and bannerImage takes waitImage. detailLayout takes the
     * inner layout, a second ConstraintLayout separate from root.
     */
    public ActivityBuddyListBinding(@NonNull ConstraintLayout root,
                          @NonNull Button actionButton,
                          @NonNull View onRoadLabel,
                          @NonNull FrameLayout backdrop,
                          @NonNull ImageView busImage,
                          @NonNull ImageView friendlyBusImage,
                          @NonNull ImageView waitImage,
                          @NonNull ConstraintLayout layout,
                          @NonNull ProgressBar progressBar,
                          @NonNull RecyclerView recyclerView,
                          @NonNull TextView pinnedText,
                          @NonNull TextView productText,
                          @NonNull TextView textView)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.button = actionButton;
        this.overlayView = onRoadLabel;
        this.contentFrame = backdrop;
        this.flNative = backdrop;
        this.icon = busImage;
        this.thumbImage = friendlyBusImage;
        this.image = friendlyBusImage;
        this.bannerImage = waitImage;
        this.detailLayout = layout;
        this.loadingView = layout;
        this.progressBar = progressBar;
        this.itemList = recyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns root, not detailLayout, although both are ConstraintLayouts.
        return root;
    }

}
