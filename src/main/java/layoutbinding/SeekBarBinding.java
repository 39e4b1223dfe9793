/*
 * Pairs a ConstraintLayout root with an icon image and an AppCompatSeekBar. Each field is stored
 * directly from its constructor argument.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout with an icon image and a seek bar.
 */
public final class SeekBarBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    /**
     * seekBar is typed as AppCompatSeekBar, the AppCompat version of SeekBar.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    /**
     * iconImage takes the ImageView argument of that name.
     */
    public SeekBarBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView iconImage,
                             @NonNull AppCompatSeekBar seekBar)
    {
        this.root = root;
        this.iconImage = iconImage;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
