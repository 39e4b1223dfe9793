/*
 * Holds a layout's constraint root with a start button and a progress bar, returning the root
 * through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class ProgressButtonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button button;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * button and btnStart are set from the same argument, so both names reach one button; all
     * three arguments are kept.
     */
    public ProgressButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.button = button;
        this.btnStart = button;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
