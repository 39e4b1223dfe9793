/*
 * Holds a layout's constraint root with an action button, a later button and one frame container,
 * returning the root through getRoot. Each of the three child views can also be reached under a
 * second field name set from the same argument.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class BeginnerTask4Binding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button btnAction;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button btnLater;
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flNative;

    /**
     * Only the root, both buttons and the container are kept from the eleven views passed in; the
     * inner layout, the four images and the two texts are not stored.
     */
    public BeginnerTask4Binding(@NonNull ConstraintLayout root, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout container, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.btnAction = primaryButton;
        this.secondaryButton = secondaryButton;
        this.btnLater = secondaryButton;
        this.container = container;
        this.flNative = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
