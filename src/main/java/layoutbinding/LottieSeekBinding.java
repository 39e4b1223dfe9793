/*
 * Inflates and holds the process screen's layout, a constraint root with an animation, a frame
 * container and a seek bar. The static inflate method finds each child by id and passes them to
 * the constructor; callers then use the fields and attach the root from getRoot.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatra.desktoppet.R;

import binding.RootBinding;

public final class LottieSeekBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout flNative;
    @NonNull
    public final AppCompatSeekBar seekBar;

    public LottieSeekBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animationView, @NonNull FrameLayout container, @NonNull AppCompatSeekBar seekBar, @NonNull TextView textView) {
        this.root = root;
        this.animationView = animationView;
        this.container = container;
        // flNative and container name the same frame, the one found by the fl_native id.
        this.flNative = container;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /** Inflates the process screen's layout with no parent. */
    @NonNull
    public static LottieSeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Built without a parent, so the root's own layout parameters from the XML are not
        // applied, and the caller must attach the root itself.
        View root = inflater.inflate(R.layout.activity_process_crop, null, false);
        // The cast needs the layout's top element to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        return new LottieSeekBinding((ConstraintLayout) root, root.findViewById(R.id.animation_view),
                root.findViewById(R.id.fl_native), root.findViewById(R.id.seek_bar), root.findViewById(R.id.tv_anim1));
    }
}
