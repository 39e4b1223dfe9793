package util

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** The activity in front, kept by ActivityTrackerCallbacks once App registers them. */
object ActivityTracker {
    @JvmField
    val registered = AtomicBoolean(false)

    @JvmField
    var activityRef: WeakReference<Activity>? = null
}
