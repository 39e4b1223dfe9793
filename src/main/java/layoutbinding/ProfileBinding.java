package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.widget.FitBottomImageView;
import com.teltatra.desktoppet.widget.StrokeTextView;

/**
 * This layout contains an avatar, a banner, further images, a progress bar, three plain views and
 * a name label.
 */
public final class ProfileBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final FitBottomImageView bannerImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View spacer;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final StrokeTextView nameText;

    /**
     * The first argument is named rootView but is stored in root. badgeImage takes
     * protectionImage, statusImage takes image and spacer takes middleLayout. The two blank spaces
     * become topDivider and bottomDivider in that order.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView profileImage,
                             @NonNull FitBottomImageView bannerImage,
                             @NonNull ImageView protectionImage,
                             @NonNull ImageView image,
                             @NonNull ProgressBar loadingBar,
                             @NonNull View blankSpace1,
                             @NonNull View blankSpace2,
                             @NonNull View middleLayout,
                             @NonNull StrokeTextView labelText)
    {
        this.root = rootView;
        this.avatarImage = profileImage;
        this.bannerImage = bannerImage;
        this.badgeImage = protectionImage;
        this.statusImage = image;
        this.topDivider = blankSpace1;
        this.bottomDivider = blankSpace2;
        this.spacer = middleLayout;
        this.nameText = labelText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns the ConstraintLayout given as rootView.
        return root;
    }

}
