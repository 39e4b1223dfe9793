package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding that holds a root frame layout and one more frame layout.
 */
public final class DualFrameBinding implements ViewBinding
{
    /**
     * The root layout of this bindings object.
     */
    @NonNull
    public final FrameLayout leftFrame;

    /**
     * This frame is not the root; getRoot always returns leftFrame.
     */
    @NonNull
    public final FrameLayout rightFrame;

    public DualFrameBinding(@NonNull FrameLayout leftFrame,
                               @NonNull FrameLayout rightFrame)
    {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        // leftFrame doubles as the root view of this binding.
        return leftFrame;
    }

}
