/*
 * Holds a layout's constraint root with its confirm and cancel buttons, and returns the root
 * through getRoot for whoever attaches or shows the layout.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class ConfirmCancelBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    /**
     * The two text views passed in are not stored, so only the buttons can be reached through this
     * binding.
     */
    public ConfirmCancelBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
