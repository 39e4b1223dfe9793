/*
 * Holds a panel layout's root, its action button and its content frame. The frame is stored under
 * two field names that point to the same object. The header image and the three texts are accepted
 * but not stored as fields.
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
 * A panel layout with a button, a content frame, a header image and three texts.
 */
public final class ActivityGuide3Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * flNative holds the same FrameLayout as contentContainer.
     */
    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button actionButton;

    /**
     * contentFrame fills both contentContainer and flNative. headerImage, headerText, themeText
     * and contentText are not stored.
     */
    public ActivityGuide3Binding(@NonNull ConstraintLayout root,
                          @NonNull Button actionButton,
                          @NonNull FrameLayout contentFrame,
                          @NonNull ImageView headerImage,
                          @NonNull TextView headerText,
                          @NonNull TextView themeText,
                          @NonNull TextView contentText)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.contentContainer = contentFrame;
        this.flNative = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
