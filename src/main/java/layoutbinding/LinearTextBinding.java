/*
 * Holds a linear layout root with four linear sections, named ai, diy, news and setting, plus a
 * title and a text, and returns the root through getRoot so the layout can be attached.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.RootBinding;

public final class LinearTextBinding implements RootBinding {
    /**
     * The root here is a LinearLayout rather than a constraint layout, but getRoot still hands it
     * out as a plain View.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout aiLayout;
    @NonNull
    public final LinearLayout diyLayout;
    @NonNull
    public final LinearLayout newsLayout;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView textView;

    /**
     * Nine views come in; the image and the repeated root are not kept.
     */
    public LinearTextBinding(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull LinearLayout aiLayout, @NonNull LinearLayout diyLayout, @NonNull LinearLayout newsLayout, @NonNull LinearLayout settingLayout, @NonNull LinearLayout fifthLayout, @NonNull TextView title, @NonNull TextView textView) {
        this.root = root;
        this.aiLayout = aiLayout;
        this.diyLayout = diyLayout;
        this.newsLayout = newsLayout;
        this.settingLayout = settingLayout;
        // title and textView are two distinct text views, taken from the last two arguments.
        this.title = title;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
