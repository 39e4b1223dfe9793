package com.teltatra.common.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Holds the in-app update check of the screen that observes it, and lets go of it when that
 * screen is destroyed.
 */
object UpdateUtil : LifecycleObserver {
    var mActivity: Activity? = null
    var mAppUpdateManager: AppUpdateManager? = null
    var mInstallListener: InstallStateUpdatedListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mInstallListener?.let { mAppUpdateManager?.unregisterListener(it) }
        mInstallListener = null
        mAppUpdateManager = null
        mActivity = null
    }
}
