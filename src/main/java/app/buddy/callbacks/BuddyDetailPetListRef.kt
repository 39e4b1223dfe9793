/*
 * Calls PackageLauncher.launch with a fixed refresh timer string when it receives an empty list;
 * otherwise it does nothing.
 */
package app.buddy.callbacks

import launcher.PackageLauncher
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailPetListRef(
    private val activity: BuddyDetailActivity,
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        if (list.isEmpty()) {
            PackageLauncher.launch("com.teltatra.desktoppet.refresh.timer")
        }
    }
}
