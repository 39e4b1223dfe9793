package app.buddy.callbacks

import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

class BuddyDetailCloseAction(
    private val activity: BuddyDetailActivity,
) : () -> Unit {
    override fun invoke() {
        // Closing asks for overlay permission, the same as BuddyDetailDismissAction does.
        BuddyDetailActivity.requestOverlayPermission(activity)
    }
}
