package app.buddy.callbacks

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailItemAction(
    private val activity: BuddyDetailActivity,
) : () -> Unit {
    override fun invoke() {
        // Same behavior as BuddyDetailSelectAction: shows the activity's current pet.
        activity.activePetViewModel.showPet(activity.pet.id)
    }
}
