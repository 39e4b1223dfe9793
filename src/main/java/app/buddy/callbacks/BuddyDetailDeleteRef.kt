package app.buddy.callbacks

import app.service.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailDeleteRef(
    private val activity: BuddyDetailActivity,
) : (Int) -> Unit {
    override fun invoke(petId: Int) {
        PetServiceController.removePet(petId)
        // Same steps as BuddyDetailRemoveRef: remove the pet, then refresh the buttons.
        activity.updateButtons()
    }
}
