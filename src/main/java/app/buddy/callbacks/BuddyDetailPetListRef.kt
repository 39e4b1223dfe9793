package app.buddy.callbacks

import app.util.PackageLauncher
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailPetListRef(
    private val activity: BuddyDetailActivity,
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // Only an empty list sends the refresh action; a list with any items does nothing.
        if (list.isEmpty()) {
            PackageLauncher.sendAction("com.teltatra.desktoppet.refresh.timer")
        }
    }
}
