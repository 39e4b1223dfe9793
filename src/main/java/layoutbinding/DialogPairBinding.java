/*
 * Holds a dialog layout's constraint root and its two buttons, returning the root through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class DialogPairBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button ok;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button no;

    @NonNull
    public final Button negativeButton;

    /**
     * ok and positiveButton are the same button, as are no and negativeButton, so a listener set
     * under one name also applies under the other; the two text views are not kept.
     */
    public DialogPairBinding(@NonNull ConstraintLayout root, @NonNull Button ok, @NonNull Button no, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.ok = ok;
        this.positiveButton = ok;
        this.no = no;
        this.negativeButton = no;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
