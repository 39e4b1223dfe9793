/*
 * Callback that opens the third beginner task screen and then finishes the second, moving the user
 * one step on.
 */
package beginner

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.task.BeginnerTask2Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask3Activity

class NavigateToTask3Action(private val activity: BeginnerTask2Activity) : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(BeginnerTask3Activity::class.java)
        activity.finish()
    }
}
