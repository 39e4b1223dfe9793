/*
 * Holds a layout's constraint root with a left and a right button and returns the root through
 * getRoot; two constructors serve layouts with and without an image.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class LeftRightButtonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;

    /**
     * This form, with an image, stores the same three fields as the form without one, so a binding
     * from either constructor is used in the same way.
     */
    public LeftRightButtonBinding(@NonNull ConstraintLayout root, @NonNull Button leftButton, @NonNull Button rightButton, @NonNull ImageView imageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /** The two-button form without an image: the same buttons, the two text views not kept. */
    public LeftRightButtonBinding(@NonNull ConstraintLayout root, @NonNull Button leftButton, @NonNull Button rightButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
