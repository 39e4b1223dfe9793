/*
 * Callback that opens the fourth beginner task screen and then finishes the third, moving the user
 * one step on.
 */
package beginner

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.task.BeginnerTask3Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity

class NavigateToTask4Action(private val activity: BeginnerTask3Activity) : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(BeginnerTask4Activity::class.java)
        activity.finish()
    }
}
