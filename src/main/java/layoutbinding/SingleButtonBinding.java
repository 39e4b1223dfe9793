/*
 * Holds a layout's constraint root with a single button and returns the root through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class SingleButtonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button button;

    /**
     * The image view is passed in but not stored, so only the root and the button can be reached.
     */
    public SingleButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull ImageView imageView) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
