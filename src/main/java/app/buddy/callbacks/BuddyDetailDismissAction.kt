/*
 * Calls BuddyDetailActivity.requestOverlayPermission for the held activity each time it is
 * invoked.
 */
package app.buddy.callbacks

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailDismissAction(
    private val activity: BuddyDetailActivity,
) : () -> Unit {
    override fun invoke() {
        BuddyDetailActivity.requestOverlayPermission(activity)
    }
}
