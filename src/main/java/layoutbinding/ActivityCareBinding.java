/*
 * Holds the care screen's views in final fields so callers reach them directly. The constructor
 * copies ten of its view arguments into fields and stores messageView a second time as btnOperate.
 * getRoot hands back the outer layout as the binding's root.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The care screen: the pet, its four care pictures, the Lottie animation and the message
 * that doubles as the button.
 */
public final class ActivityCareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ImageView buddyClean;
    @NonNull
    public final ImageView buddyEat;
    @NonNull
    public final ImageView buddyPlay;
    @NonNull
    public final ImageView buddySleep;
    @NonNull
    public final ConstraintLayout shadowLayout;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final ImageView ivBuddy;
    /** The message view under the name of the button it also is, shown once the ad wait is over. */
    @NonNull
    public final TextView btnOperate;

    public ActivityCareBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView messageView,
            @NonNull ImageView buddyClean,
            @NonNull ImageView buddyEat,
            @NonNull ImageView buddyPlay,
            @NonNull ImageView buddySleep,
            @NonNull ConstraintLayout shadowLayout,
            @NonNull FrameLayout nativeContainer,
            @NonNull ImageView ivBuddy,
            @NonNull View decorationView1,
            @NonNull View decorationView2,
            @NonNull View decorationView3,
            @NonNull View decorationView4,
            @NonNull View decorationView5,
            @NonNull View decorationView6,
            @NonNull TextView titleView) {
        // Fields are set in parameter order; btnOperate comes last and takes messageView rather
        // than an argument of its own.
        this.root = root;
        this.animationView = animationView;
        this.messageView = messageView;
        this.buddyClean = buddyClean;
        this.buddyEat = buddyEat;
        this.buddyPlay = buddyPlay;
        this.buddySleep = buddySleep;
        this.shadowLayout = shadowLayout;
        this.nativeContainer = nativeContainer;
        this.ivBuddy = ivBuddy;
        // Same TextView as messageView, so a change made through either name shows in both.
        this.btnOperate = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, not shadowLayout, the other ConstraintLayout held here.
        return this.root;
    }
}
