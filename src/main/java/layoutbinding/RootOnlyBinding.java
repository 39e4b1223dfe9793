/*
 * Wraps only a layout's constraint root, exposing it as a field and, as a plain View, through
 * getRoot; no child views are held.
 */
package layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class RootOnlyBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootOnlyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
