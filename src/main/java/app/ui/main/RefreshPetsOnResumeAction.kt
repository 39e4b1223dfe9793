package app.ui.main

/**
 * Calls MainActivity.openBuddyList for the given activity.
 */
class RefreshPetsOnResumeAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : () -> Unit {
    /**
     * Same behavior as RefreshPetsAction: calls openBuddyList with the held activity.
     */
    override fun invoke() {
        com.teltatra.desktoppet.ui.main.MainActivity.openBuddyList(activity)
    }
}
