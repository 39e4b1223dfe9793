/*
 * Opens IAPActivity from the list screen and passes the "lock" string.
 */
package app.buddy.callbacks

import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity

class BuddyListLockAction(
    private val activity: BuddyListActivity,
) : () -> Unit {
    override fun invoke() {
        IAPActivity.start(activity, "lock")
    }
}
