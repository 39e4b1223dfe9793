/*
 * Keeps the root, one button and one content frame of a layout. The frame is held under two field
 * names. The image and the three text arguments are accepted but not stored.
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
 * A layout with a button, a content frame, an image and three labels.
 */
public final class ActivityGuide1Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button okButton;

    /**
     * okButton takes the Button, and contentContainer the FrameLayout, also held as
     * flNative.
     */
    public ActivityGuide1Binding(@NonNull ConstraintLayout root,
                            @NonNull Button okButton,
                            @NonNull FrameLayout contentContainer,
                            @NonNull ImageView petInfoButton,
                            @NonNull TextView selectedTargetText,
                            @NonNull TextView unfocusedTargetText,
                            @NonNull TextView mayNotTargetText)
    {
        // petInfoButton is typed as an ImageView. Like the three TextView arguments, it is not
        // stored here.
        this.root = root;
        this.okButton = okButton;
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
