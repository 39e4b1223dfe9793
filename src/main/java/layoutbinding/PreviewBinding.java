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
 * A layout with a button, two frame layouts, images and a caption.
 */
public final class PreviewBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final TextView captionText;

    /**
     * closeButton takes actionButton. The two backdrops fill leftContainer and rightContainer in
     * that order, and previewImage takes imageView, the second ImageView argument.
     */
    public PreviewBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView actionImage,
                             @NonNull Button actionButton,
                             @NonNull FrameLayout leftBackdrop,
                             @NonNull FrameLayout rightBackdrop,
                             @NonNull ImageView imageView,
                             @NonNull ConstraintLayout layout,
                             @NonNull TextView textView)
    {
        this.root = root;
        this.closeButton = actionButton;
        this.leftContainer = leftBackdrop;
        this.rightContainer = rightBackdrop;
        this.previewImage = imageView;
        this.captionText = textView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns the first ConstraintLayout argument rather than the inner layout argument.
        return root;
    }

}
