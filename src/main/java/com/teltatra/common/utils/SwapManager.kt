package com.teltatra.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities: startedCount > 0 while one of them is in the foreground.
 */
class SwapManager {
    companion object : Application.ActivityLifecycleCallbacks {
        var startedCount = 0
            private set

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
