/*
 * Keeps only the root, the action button and one image out of a larger layout, and getRoot returns
 * the root. The other views passed to the constructor are accepted but not stored.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout with several images, text labels and an action button.
 */
public final class ImageButtonBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button actionButton;

    /**
     * imageView takes the second ImageView argument, not navImage.
     */
    public ImageButtonBinding(@NonNull ConstraintLayout root,
                               @NonNull ImageView navImage,
                               @NonNull Button actionButton,
                               @NonNull ConstraintLayout currentItemInfoLayout,
                               @NonNull ImageView imageView,
                               @NonNull ImageView newBadgeImage,
                               @NonNull TextView newBadgeText,
                               @NonNull TextView pageText,
                               @NonNull TextView discoverText,
                               @NonNull TextView collectText,
                               @NonNull TextView itemNameText,
                               @NonNull TextView itemProbabilityText)
    {
        // currentItemInfoLayout and all six TextView arguments are not stored either.
        this.root = root;
        this.actionButton = actionButton;
        // Of the ImageView arguments, only this one is kept.
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
