package care;

import android.view.View;

/**
 * The care screen's message button: taking the click keeps it from reaching the views below.
 */
public final class CareClickListener implements View.OnClickListener {

    public static final CareClickListener instance = new CareClickListener();

    @Override
    public final void onClick(View view) {
    }
}
