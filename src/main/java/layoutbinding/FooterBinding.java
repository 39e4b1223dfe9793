package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout with a button, a content frame, an image and three labels.
 */
public final class FooterBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button okButton;

    /**
     * okButton takes actionButton, and contentContainer takes the FrameLayout named
     * targetPetContainer.
     */
    public FooterBinding(@NonNull ConstraintLayout root,
                            @NonNull Button actionButton,
                            @NonNull FrameLayout targetPetContainer,
                            @NonNull ImageView petInfoButton,
                            @NonNull TextView selectedTargetText,
                            @NonNull TextView unfocusedTargetText,
                            @NonNull TextView mayNotTargetText)
    {
        this.root = root;
        this.okButton = actionButton;
        this.contentContainer = targetPetContainer;
        this.flNative = targetPetContainer;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // Returns the first ConstraintLayout argument, held in root.
        return root;
    }

}
