package app.ui.main

/**
 * Calls MainActivity.openBuddyList for the given activity.
 */
class OpenBuddyListAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : () -> Unit {
    /**
     * Passes the held activity explicitly to the static openBuddyList.
     */
    override fun invoke() {
        com.teltatra.desktoppet.ui.main.MainActivity.openBuddyList(activity)
    }
}
