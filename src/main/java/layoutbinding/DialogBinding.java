/*
 * Holds a dialog's root and its two buttons. Each button is stored under two field names, so
 * positiveButton/confirmButton and negativeButton/cancelButton are pairs that point to the same
 * object. The two labels are not kept.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog layout with two buttons and two labels ({@code TextView}).
 */
public final class DialogBinding implements ViewBinding
{
    /**
     * The root layout of this bindings object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button cancelButton;

    /**
     * negativeButton is the same Button as cancelButton.
     */
    @NonNull
    public final Button negativeButton;

    /**
     * confirmButton is also held as positiveButton.
     */
    public DialogBinding(@NonNull ConstraintLayout root,
                            @NonNull Button confirmButton,
                            @NonNull Button cancelButton,
                            @NonNull TextView summaryLabel,
                            @NonNull TextView cautionLabel)
    {
        // summaryLabel and cautionLabel are taken but not stored.
        this.root = root;
        this.confirmButton = confirmButton;
        this.positiveButton = confirmButton;
        this.cancelButton = cancelButton;
        this.negativeButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
