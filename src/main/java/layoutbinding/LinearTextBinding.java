package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.RootBinding;

/**
 * The only binding here with a LinearLayout root, so root has that type rather than
 * ConstraintLayout.
 */
public final class LinearTextBinding implements RootBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textView;

    /**
     * Nine views come in; only root and textView are kept.
     */
    public LinearTextBinding(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout, @NonNull TextView firstTextView, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
