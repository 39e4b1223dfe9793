/*
 * Holds a layout's constraint root with a plain view, a frame container, one image and two texts,
 * returning the root through getRoot; the container and both texts each also have a second field
 * name.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import binding.RootBinding;

public final class VoteCardBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View view;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView infoText;

    /**
     * Nine views come in and six are held: only the second of the three images is stored, and the
     * animation view passed second is not kept.
     */
    public VoteCardBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animationView, @NonNull View view, @NonNull FrameLayout container, @NonNull ImageView firstImageView, @NonNull ImageView imageView, @NonNull ImageView thirdImageView, @NonNull TextView textView, @NonNull TextView secondTextView) {
        this.root = root;
        this.view = view;
        this.container = container;
        // frame and container are one FrameLayout, so content added under either name appears in
        // the same place.
        this.frame = container;
        this.imageView = imageView;
        this.textView = textView;
        this.nameText = textView;
        this.secondTextView = secondTextView;
        this.infoText = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
