/*
 * Holds a layout's constraint root and one action button, returning the root through getRoot so
 * callers can attach or show it.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class ActionButtonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button actionButton;

    /**
     * Of the five views passed in, only the root and the button are stored.
     */
    public ActionButtonBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton, @NonNull ImageView imageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
