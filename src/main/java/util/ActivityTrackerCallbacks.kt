/*
 * Lifecycle callbacks that point ActivityTracker at the activity created or resumed last. The
 * activity is held weakly, so a finished screen can still be collected, and the reference is
 * cleared when that same activity is destroyed.
 */
package util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps ActivityTracker.activityRef on the latest created or resumed activity. */
class ActivityTrackerCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTracker.activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.activityRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity, so destroying an older screen keeps a newer one: A resumed, then B
        // created; destroying A leaves B tracked.
        if (ActivityTracker.activityRef?.get() === activity) ActivityTracker.activityRef = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
