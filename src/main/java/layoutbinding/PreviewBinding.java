/*
 * Holds a layout's root, its close button, two frame containers, a preview image and a caption.
 * The first ImageView argument and an inner ConstraintLayout are accepted but not stored.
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
 * A layout with a button, two frame layouts, images and a caption.
 */
public final class PreviewBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    /**
     * leftContainer and rightContainer are two separate frames, taken in that order by the
     * constructor.
     */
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
     * Each kept argument has the name of the field it fills. previewImage is
     * the second ImageView argument.
     */
    public PreviewBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView actionImage,
                             @NonNull Button closeButton,
                             @NonNull FrameLayout leftContainer,
                             @NonNull FrameLayout rightContainer,
                             @NonNull ImageView previewImage,
                             @NonNull ConstraintLayout layout,
                             @NonNull TextView captionText)
    {
        // actionImage and layout are taken but not stored, so they cannot be reached through this
        // binding.
        this.root = root;
        this.closeButton = closeButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.previewImage = previewImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
