package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with a recycler view ({@code RecyclerView}), two images, a frame layout and three
 * {@code TextView} labels.
 */
public final class RecyclerBinding implements ViewBinding
{
    /**
     * The root layout of this bindings object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final FrameLayout flNative;

    /**
     * Arguments do not follow field order. titleView takes the second argument and subtitleView
     * takes the last one.
     */
    public RecyclerBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView titleView,
                              @NonNull FrameLayout containerLayout,
                              @NonNull ImageView coverImage,
                              @NonNull ImageView iconImage,
                              @NonNull RecyclerView itemList,
                              @NonNull TextView actionLabel,
                              @NonNull TextView subtitleView)
    {
        this.root = root;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.flNative = containerLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns the ConstraintLayout passed first, the same object as root.
        return root;
    }

}
