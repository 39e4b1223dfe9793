package app.click;

import android.content.Context;

import app.pet.engine.PetRecord;
import app.pet.engine.PetView;
import app.pet.engine.PlaygroundBounds;
import com.teltatra.desktoppet.data.entity.ActivePet;
import layoutbinding.PreviewBinding;

/**
 * Reads leftContainer's measured size when run, so it must run after that container is measured.
 * Before that, both sizes are 0.
 */
public final class PetViewAdder implements Runnable {

    public final PetUnlockPopup owner;

    public final boolean animated;

    public PetViewAdder(PetUnlockPopup obj, boolean z) {
        this.owner = obj;
        this.animated = z;
    }

    @Override
    public final void run() {
        PetUnlockPopup popup = owner;
        boolean animated = this.animated;
        Context context = popup.getContext();
        int petId = popup.pet.getId();
        String type = popup.pet.getType();
        // The preview pet is built from fixed values. Only the id and type come from the popup's
        // pet.
        ActivePet activePet = new ActivePet(0,petId,2.0,1.5,System.currentTimeMillis(), false ,type);
        String s1 = String.valueOf(popup.pet.getId());
        // animated maps to state 1; otherwise state 2.
        int state = animated ? 1 : 2;
        // The two lock flags are stored as 1 for locked and 0 for unlocked.
        int lock1 = popup.pet.getSpecialLock() ? 1 : 0;
        int lock2 = popup.pet.getSpecial2Lock() ? 1 : 0;
        boolean left = popup.pet.isLeft();
        PetRecord record = new PetRecord(s1,state,lock1,lock2,left);
        int height = ((PreviewBinding) popup.getBinding()).leftContainer.getMeasuredHeight();
        int width = ((PreviewBinding) popup.getBinding()).leftContainer.getMeasuredWidth();
        // PlaygroundBounds takes height first, then width.
        PlaygroundBounds playgroundBounds = new PlaygroundBounds(height,width);
        PetView petView = new PetView(context, activePet, record, playgroundBounds);
        ((PreviewBinding) popup.getBinding()).leftContainer.addView(petView);
    }
}
