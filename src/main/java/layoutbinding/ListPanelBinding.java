/*
 * Keeps a panel's root, its RecyclerView and two of its four labels. The image argument and the
 * other two labels are accepted but not stored.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A layout with an image, a {@code RecyclerView} and four labels.
 */
public final class ListPanelBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    /**
     * titleText takes the third TextView argument. emptyText takes the
     * last one.
     */
    public ListPanelBinding(@NonNull ConstraintLayout root,
                               @NonNull ImageView buttonImage,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView earnText,
                               @NonNull TextView descriptionText,
                               @NonNull TextView titleText,
                               @NonNull TextView emptyText)
    {
        // buttonImage, earnText and descriptionText are not stored, so they cannot be reached
        // through this binding.
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
