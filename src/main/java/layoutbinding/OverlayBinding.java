/*
 * Holds an overlay layout's root, its button, two images, a divider and two StrokeTextView labels.
 * Each stored field takes the argument of the same name. One image argument is accepted but
 * dropped.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.StrokeTextView;

/**
 * An overlay layout with a button, images and two texts.
 */
public final class OverlayBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final View divider;

    /**
     * Both text fields are typed as StrokeTextView rather than TextView.
     */
    @NonNull
    public final StrokeTextView primaryText;

    @NonNull
    public final StrokeTextView secondaryText;

    /**
     * leftImage, rightImage and divider take the arguments of the same names; neutralImage is
     * not kept.
     */
    public OverlayBinding(@NonNull ConstraintLayout root,
                             @NonNull Button actionButton,
                             @NonNull ImageView leftImage,
                             @NonNull ImageView rightImage,
                             @NonNull ImageView neutralImage,
                             @NonNull View divider,
                             @NonNull StrokeTextView primaryText,
                             @NonNull StrokeTextView secondaryText)
    {
        // The argument order differs from the field order: neutralImage comes between rightImage
        // and divider.
        this.root = root;
        this.actionButton = actionButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.divider = divider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
