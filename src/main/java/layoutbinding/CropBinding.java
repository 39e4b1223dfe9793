/*
 * Exposes the crop panel's root, its CropToView, the cancel and confirm buttons and one frame,
 * which is held under two names. The animation view, the image, the inner layout, the seek bar and
 * the label are accepted but not stored.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatra.desktoppet.widget.CropToView;

/**
 * The bindings object for the crop panel.
 */
public final class CropBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CropToView cropView;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button cancelButton;

    /**
     * Unlike many fields in these bindings, confirmButton and cancelButton are two separate
     * buttons. cancelButton is taken first in the constructor.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * cropView is the CropToView argument, while progressContainer is the FrameLayout, also held
     * as flNative.
     */
    public CropBinding(@NonNull ConstraintLayout root,
                          @NonNull LottieAnimationView lottieView,
                          @NonNull Button cancelButton,
                          @NonNull Button confirmButton,
                          @NonNull CropToView cropView,
                          @NonNull FrameLayout progressContainer,
                          @NonNull ImageView panel,
                          @NonNull ConstraintLayout layout,
                          @NonNull AppCompatSeekBar seekBar,
                          @NonNull TextView descriptionText)
    {
        // lottieView, panel, layout, seekBar and descriptionText are not kept, so they cannot be
        // reached through this binding.
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.cropView = cropView;
        this.progressContainer = progressContainer;
        this.flNative = progressContainer;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
