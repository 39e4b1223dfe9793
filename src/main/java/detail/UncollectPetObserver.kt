package detail

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/** An animation was unlocked: the detail reads its pet again. */
class UncollectPetObserver(private val activity: BuddyDetailActivity) : (Unit) -> Unit {
    override fun invoke(unlocked: Unit) {
        activity.petViewModel.loadPetById(activity.pet.id)
    }
}
