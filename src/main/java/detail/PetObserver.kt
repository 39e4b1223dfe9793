package detail

import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/** The detail's pet as stored again: its animation locks follow what is stored. */
class PetObserver(private val activity: BuddyDetailActivity) : (Pet) -> Unit {
    override fun invoke(stored: Pet) {
        if (stored.id != activity.pet.id) return
        activity.pet.specialLock = stored.specialLock
        activity.pet.special2Lock = stored.special2Lock
        activity.updateAnimationLocks()
    }
}
