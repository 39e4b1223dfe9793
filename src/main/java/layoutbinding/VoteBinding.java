/*
 * Holds a layout's constraint root with a plain view, a frame container, a list and two headline
 * texts, returning the root through getRoot.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.RootBinding;

public final class VoteBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View view;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView subtitleText;

    /**
     * Of the five text views passed in, only the last two are stored: textView also serves as
     * titleText and secondTextView as subtitleText, each pair naming one view.
     */
    public VoteBinding(@NonNull ConstraintLayout root, @NonNull View view, @NonNull FrameLayout container, @NonNull RecyclerView recyclerView, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView textView, @NonNull TextView secondTextView) {
        this.root = root;
        this.view = view;
        this.container = container;
        this.recyclerView = recyclerView;
        this.textView = textView;
        // Setting text through titleText changes what textView shows, since both name the same
        // view.
        this.titleText = textView;
        this.secondTextView = secondTextView;
        this.subtitleText = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
