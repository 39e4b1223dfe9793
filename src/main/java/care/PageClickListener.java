package care;

import android.view.View;

import com.teltatra.desktoppet.ui.action.FinishActivity;

/**
 * The care finish screen's back button: owner is the screen, which closes.
 */
public final class PageClickListener implements View.OnClickListener {

    public final int mode;

    public final Object owner;

    public PageClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FinishActivity activity = (FinishActivity) owner;
        activity.finish();
    }
}
