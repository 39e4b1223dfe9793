/*
 * Holds a layout's constraint root with an ok button, a cancel button and a text input, returning
 * the root through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class InputButtonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText inputField;

    /**
     * editText and inputField both hold the one input view, so text read through either name is
     * the same; the text view argument is not stored.
     */
    public InputButtonBinding(@NonNull ConstraintLayout root, @NonNull Button okButton, @NonNull Button cancelButton, @NonNull EditText editText, @NonNull TextView textView) {
        this.root = root;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.editText = editText;
        this.inputField = editText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
