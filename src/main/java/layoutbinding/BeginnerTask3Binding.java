/*
 * Holds the views of a layout with a constraint root, an animation, a close button, two frame
 * containers, two plain views and a mission text, and returns the root through getRoot. Several
 * fields are second names for one view: each such pair is set from a single constructor argument,
 * so reading or changing the view under either name reaches the same object.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import binding.RootBinding;

public final class BeginnerTask3Binding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final Button button;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final FrameLayout firstContainer;
    @NonNull
    public final FrameLayout secondContainer;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvMission;

    /**
     * Eight of the thirteen views passed in are stored, in twelve fields; the images, the inner
     * content layout and the first and third texts are not kept.
     */
    public BeginnerTask3Binding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animationView, @NonNull Button button, @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer, @NonNull ImageView secondImageView, @NonNull View firstView, @NonNull View secondView, @NonNull TextView firstTextView, @NonNull TextView textView, @NonNull TextView thirdTextView) {
        this.root = root;
        this.animationView = animationView;
        this.lottieAnimationView = animationView;
        this.button = button;
        this.btnClose = button;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        // flNative is the second container, not the first, so content placed in flNative lands in
        // secondContainer.
        this.flNative = secondContainer;
        this.firstView = firstView;
        this.secondView = secondView;
        this.textView = textView;
        this.tvMission = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
