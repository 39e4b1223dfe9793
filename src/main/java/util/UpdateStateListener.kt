/*
 * Watches the Play in-app update's install state and, once the download is complete, asks
 * UpdateUtil's update manager to install it; a null manager skips the install.
 */
package util

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.teltatra.common.utils.UpdateUtil

/** Installs a flexible update once it has been downloaded. */
object UpdateStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            UpdateUtil.mAppUpdateManager?.completeUpdate()
        }
    }
}
