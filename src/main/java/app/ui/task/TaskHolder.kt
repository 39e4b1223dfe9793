/*
 * Holds one DiContext and an override flag that starts true.
 */
package app.ui.task

class TaskHolder {
    val context: DiContext = DiContext()

    var allowOverride: Boolean = true
}
