/*
 * Shows the detail activity's current pet through its active pet view model.
 */
package app.buddy.callbacks

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailSelectAction(
    private val activity: BuddyDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.activePetViewModel.showPet(activity.pet.id)
    }
}
