/*
 * Lets a type hand out its DiContext through a single getSink call.
 */
package events

import app.ui.task.DiContext

interface EventSource {
    fun getSink(): DiContext
}
