/*
 * Pairs a ConstraintLayout root with one ImageView. getRoot returns the root.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A generic view binding for views that only contain an {@code ImageView}.
 */
public final class ImageOnlyBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Both arguments are stored as given, with no aliases.
     */
    public ImageOnlyBinding(@NonNull ConstraintLayout root,
                               @NonNull ImageView imageView)
    {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
