/*
 * Used as a callback that starts the second beginner task screen through ActivityUtils and then
 * finishes the first task screen.
 */
package beginner

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import com.teltatra.desktoppet.ui.task.BeginnerTask2Activity

// Navigate to Task2 Page
class NavigateToTask2Action(private val activity: BeginnerTask1Activity) : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(BeginnerTask2Activity::class.java)
        activity.finish()
    }
}
