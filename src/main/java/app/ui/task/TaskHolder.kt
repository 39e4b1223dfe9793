package app.ui.task

class TaskHolder {
    val cache: DiContext = DiContext()

    /**
     * Starts true; ListUpdateTask reads it on every run, not once.
     */
    var enabled: Boolean = true
}
