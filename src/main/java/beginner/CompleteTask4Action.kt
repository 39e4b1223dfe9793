/*
 * Marks the beginner tasks as finished in preferences, then closes the fourth task screen.
 */
package beginner

import app.prefs.AppPreferences
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity

class CompleteTask4Action(private val activity: BeginnerTask4Activity) : () -> Unit {
    override fun invoke() {
        AppPreferences.isFinishBeginnerTask = true
        activity.finish()
    }
}
