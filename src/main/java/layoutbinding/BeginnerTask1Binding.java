/*
 * Keeps six of the twelve views passed in for the first beginner task as final fields, each set
 * once in the constructor. getRoot returns the ConstraintLayout root.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * First beginner task: three mission lines (calling, favorability, mutual), the start
 * button and the native ad frame.
 */
public final class BeginnerTask1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final TextView tvCalling;
    @NonNull
    public final TextView tvFavorability;
    @NonNull
    public final TextView tvMutual;

    /**
     * The three LinearLayouts, the ProgressBar, fourthText and fifthText are accepted but not
     * stored, so they cannot be reached through this binding. The three kept TextViews and the two
     * dropped ones are all TextViews in a row. Argument order alone decides which views end up in
     * tvCalling, tvFavorability and tvMutual.
     */
    public BeginnerTask1Binding(@NonNull ConstraintLayout root,
            @NonNull Button btnStart,
            @NonNull FrameLayout flNative,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvCalling,
            @NonNull TextView tvFavorability,
            @NonNull TextView tvMutual,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText) {
        this.root = root;
        this.btnStart = btnStart;
        this.flNative = flNative;
        this.tvCalling = tvCalling;
        this.tvFavorability = tvFavorability;
        this.tvMutual = tvMutual;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, the ConstraintLayout passed first.
        return this.root;
    }
}
