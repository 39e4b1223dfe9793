/*
 * Builds a preview PetView for the pet held by a PetUnlockPopup and adds it to the popup's
 * leftContainer. It reads the container's measured size when run, so it has to run after layout
 * has measured that container; earlier, both bounds are 0.
 */
package app.click;

import android.content.Context;

import app.pet.engine.PetRecord;
import app.pet.engine.PetView;
import app.pet.engine.PlaygroundBounds;
import com.teltatra.desktoppet.data.entity.ActivePet;
import layoutbinding.PreviewBinding;

public final class PetViewAdder implements Runnable {

    public final PetUnlockPopup owner;

    /**
     * Chooses the petType written into the PetRecord.
     */
    public final boolean isPrimaryLock;

    public PetViewAdder(PetUnlockPopup owner, boolean isPrimaryLock) {
        this.owner = owner;
        this.isPrimaryLock = isPrimaryLock;
    }

    @Override
    public final void run() {
        Context context = owner.getContext();
        int petId = owner.pet.getId();
        String type = owner.pet.getType();
        // A throwaway ActivePet for display, with id 0, the current time as timestamp and the
        // fixed values 2.0, 1.5 and false.
        ActivePet activePet = new ActivePet(0,petId,2.0,1.5,System.currentTimeMillis(), false ,type);
        String petIdText = String.valueOf(owner.pet.getId());
        // isPrimaryLock maps to petType 1; otherwise petType 2.
        int petType = isPrimaryLock ? 1 : 2;
        // PetRecord takes the lock flags as ints, true as 1 and false as 0.
        int specialLock = owner.pet.getSpecialLock() ? 1 : 0;
        int special2Lock = owner.pet.getSpecial2Lock() ? 1 : 0;
        boolean isLeft = owner.pet.isLeft();
        PetRecord record = new PetRecord(petIdText,petType,specialLock,special2Lock,isLeft);
        int height = ((PreviewBinding) owner.getBinding()).leftContainer.getMeasuredHeight();
        int width = ((PreviewBinding) owner.getBinding()).leftContainer.getMeasuredWidth();
        // PlaygroundBounds takes height before width.
        PlaygroundBounds playgroundBounds = new PlaygroundBounds(height,width);
        PetView petView = new PetView(context, activePet, record, playgroundBounds);
        ((PreviewBinding) owner.getBinding()).leftContainer.addView(petView);
    }
}
