package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.RatingView;

/**
 * A rating bar accompanied by images and labels.
 */
public final class RatingBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    /**
     * The rating bar component of this view binding.
     */
    @NonNull
    public final RatingView ratingBar;

    @NonNull
    public final ImageView starImage;

    /**
     * starImage is the third image argument, and ratingBar is the RatingView. root is
     * the first ConstraintLayout; layout is a second, separate one.
     */
    public RatingBinding(@NonNull ConstraintLayout root,
                            @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage,
                            @NonNull ImageView starImage,
                            @NonNull RatingView ratingBar,
                            @NonNull ConstraintLayout layout,
                            @NonNull TextView contentLabel,
                            @NonNull TextView promptLabel)
    {
        this.root = root;
        this.starImage = starImage;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns root, not the inner layout argument.
        return root;
    }

}
