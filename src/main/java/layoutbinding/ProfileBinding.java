/*
 * Holds a profile-style layout's root, four images, three plain views and a name label. Each field
 * takes the constructor argument of the same name. The constructor also receives a ProgressBar but
 * does not store it.
 */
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

    /**
     * bannerImage is typed as FitBottomImageView, not a plain ImageView.
     */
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
     * Each kept argument has the name of the field it fills; the progress bar is not kept.
     */
    public ProfileBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView avatarImage,
                             @NonNull FitBottomImageView bannerImage,
                             @NonNull ImageView badgeImage,
                             @NonNull ImageView statusImage,
                             @NonNull ProgressBar loadingBar,
                             @NonNull View topDivider,
                             @NonNull View bottomDivider,
                             @NonNull View spacer,
                             @NonNull StrokeTextView nameText)
    {
        // The argument order differs from the field order: statusImage and loadingBar come before
        // the three views, and bottomDivider comes before spacer.
        this.root = root;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.badgeImage = badgeImage;
        this.statusImage = statusImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.spacer = spacer;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
