/*
 * Adds the given pet id through PetServiceController, then refreshes the detail activity's
 * buttons.
 */
package app.buddy.callbacks

import app.service.PetServiceController
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailShowRef(
    private val activity: BuddyDetailActivity,
) : (Int) -> Unit {
    override fun invoke(petId: Int) {
        PetServiceController.addPet(petId)
        activity.updateButtons()
    }
}
