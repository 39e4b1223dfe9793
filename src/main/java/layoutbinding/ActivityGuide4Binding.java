/*
 * Keeps the root, the action button and one content frame of a layout. The frame is held under two
 * names. The icon image and the three labels are accepted but not stored, so this binding exposes
 * only those three views.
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
 * A layout with one button, a frame layout, an icon and three texts.
 */
public final class ActivityGuide4Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button actionButton;

    /**
     * contentContainer takes the FrameLayout, also held as flNative, and actionButton the Button.
     */
    public ActivityGuide4Binding(@NonNull ConstraintLayout root,
                            @NonNull Button actionButton,
                            @NonNull FrameLayout contentContainer,
                            @NonNull ImageView discoverIconImage,
                            @NonNull TextView discoverLabel,
                            @NonNull TextView discoverText,
                            @NonNull TextView descriptionText)
    {
        // discoverIconImage, discoverLabel, discoverText and descriptionText are not stored as
        // fields.
        this.root = root;
        this.actionButton = actionButton;
        this.contentContainer = contentContainer;
        this.flNative = contentContainer;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
