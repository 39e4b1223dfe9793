/*
 * Holds the six views of one product row as final fields, every constructor argument kept under
 * its own name. getRoot returns the ConstraintLayout root.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One product of the purchase screen: check icon, badge, name, introductory price and
 * price.
 */
public final class SkuItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView introPriceText;
    @NonNull
    public final TextView priceText;

    /**
     * The four TextViews come in one after another. Passing them in another order still compiles
     * but puts, for example, the price text into nameText.
     */
    public SkuItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull TextView badge,
            @NonNull TextView nameText,
            @NonNull TextView introPriceText,
            @NonNull TextView priceText) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.nameText = nameText;
        this.introPriceText = introPriceText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, the first argument.
        return this.root;
    }
}
