/*
 * Holds a layout's root, one button and one frame. Each of the button and the frame is stored
 * under two field names. The two images and two texts are passed in but not stored.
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
 * A layout with a button, a frame layout, two images and two texts.
 */
public final class BeginnerTask2Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button menuButton;

    /**
     * btnMenu holds the same Button as menuButton.
     */
    @NonNull
    public final Button btnMenu;

    /**
     * contentFrame takes the FrameLayout, also held as flNative, and menuButton the Button.
     */
    public BeginnerTask2Binding(@NonNull ConstraintLayout root,
                             @NonNull Button menuButton,
                             @NonNull FrameLayout contentFrame,
                             @NonNull ImageView coverImage,
                             @NonNull ImageView iconImage,
                             @NonNull TextView nameText,
                             @NonNull TextView serialText)
    {
        // coverImage, iconImage, nameText and serialText are not stored, so they cannot be reached
        // through this binding.
        this.root = root;
        this.menuButton = menuButton;
        this.btnMenu = menuButton;
        this.contentFrame = contentFrame;
        this.flNative = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
