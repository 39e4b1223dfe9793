/*
 * Holds a layout's constraint root with its positive and negative buttons and returns the root
 * through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class PositiveNegativeBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    /**
     * Each button field is set from its own argument, so the two never alias; the two text views
     * are not stored.
     */
    public PositiveNegativeBinding(@NonNull ConstraintLayout root, @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
