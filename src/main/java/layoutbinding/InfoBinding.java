/*
 * Holds a layout's root together with a divider, an icon and a text label. Each field is stored
 * directly from the constructor argument of the same name.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout that displays an icon ({@code ImageView}), a text and a divider view.
 */
public final class InfoBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    /**
     * divider is typed as a plain View.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView infoText;

    public InfoBinding(@NonNull ConstraintLayout root,
                          @NonNull View divider,
                          @NonNull ImageView iconImage,
                          @NonNull TextView infoText)
    {
        this.root = root;
        this.divider = divider;
        this.iconImage = iconImage;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
