/*
 * Forwards each message to the static PetLayout.handleMessage with the layout given at
 * construction, returning its result as whether the message was handled.
 */
package app.pet.engine;

import android.os.Handler;
import android.os.Message;

import com.teltatra.desktoppet.feature.pet.PetLayout;

public final class PetLayoutHandler implements Handler.Callback {
    public final PetLayout layout;

    public PetLayoutHandler(PetLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return PetLayout.handleMessage(layout, message);
    }
}
