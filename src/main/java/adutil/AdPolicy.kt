package adutil

import android.app.Activity

/** Whether AdMob may show an ad over this activity: only over one that is still alive. */
object AdPolicy {
    @JvmStatic
    fun isAllowed(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isAvailable(activity: Activity?) = isAllowed(activity)
}
