/*
 * Binds the views of the DIY guide layout. inflate builds the layout from resources, finds each
 * child by id and passes them to the constructor in a fixed order. The constructor keeps the
 * button, the frame (under two names), the icon and three of the five labels as public fields.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltatra.desktoppet.R;

/**
 * A layout with a button, a frame layout, an icon and several text labels.
 */
public final class ActivityDiyGuideBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final Button saveButton;

    /**
     * headerContainer is the FrameLayout, also held as flNative, and iconView the ImageView.
     * titleText, summaryText and valueText take the arguments of the same names.
     */
    public ActivityDiyGuideBinding(@NonNull ConstraintLayout root,
                              @NonNull Button saveButton,
                              @NonNull FrameLayout headerContainer,
                              @NonNull ImageView iconView,
                              @NonNull TextView currentBalanceLabel,
                              @NonNull TextView titleText,
                              @NonNull TextView summaryText,
                              @NonNull TextView valueText,
                              @NonNull TextView rankingText)
    {
        // currentBalanceLabel and rankingText are taken but not stored as fields.
        this.root = root;
        this.saveButton = saveButton;
        this.headerContainer = headerContainer;
        this.flNative = headerContainer;
        this.iconView = iconView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

    /** Inflates the DIY guide's layout with no parent. */
    @NonNull
    public static ActivityDiyGuideBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent with attachToRoot false returns a detached tree. The caller must add it to
        // a window or parent, and the top element gets no layout parameters from a parent.
        View root = inflater.inflate(R.layout.activity_diy_guide, null, false);
        // The cast assumes the layout's top view is a ConstraintLayout; if it is not, a
        // ClassCastException results. The ids map by position: btn_next to saveButton, fl_native
        // to headerContainer, iv_icon to iconView, tv_anim1 to currentBalanceLabel, tv_calling to
        // titleText, tv_favorability to summaryText, tv_mutual to valueText and tv_dialog_content
        // to rankingText. findViewById returns null for a missing id, and nothing here checks for
        // that.
        return new ActivityDiyGuideBinding((ConstraintLayout) root, root.findViewById(R.id.btn_next),
                root.findViewById(R.id.fl_native), root.findViewById(R.id.iv_icon),
                root.findViewById(R.id.tv_anim1), root.findViewById(R.id.tv_calling),
                root.findViewById(R.id.tv_favorability), root.findViewById(R.id.tv_mutual),
                root.findViewById(R.id.tv_dialog_content));
    }

}
