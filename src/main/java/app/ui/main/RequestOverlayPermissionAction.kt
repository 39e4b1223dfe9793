/*
 * Sends the user to the system screen that grants this package overlay permission, started for
 * result with request code 6, and sets needsAuthCheck on the activity. It then hands the float
 * window controller an intent for FloatWindowActivity that carries a permission window type and
 * flags that start a new task and clear any existing one.
 */
package app.ui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import app.overlay.FloatWindowController
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity

/**
 * Opens the overlay permission settings and hands a FloatWindowActivity intent to the float window controller.
 */
class RequestOverlayPermissionAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ActivityUtils.startActivityForResult(activity, intent, 6)
        activity.needsAuthCheck = true
        // The float window intent is built on the application instance rather than on the
        // activity.
        val app = App.instance
        FloatWindowController.handleFloatWindowIntent(
            Intent(app, FloatWindowActivity::class.java)
                .putExtra("type_flow_window", "com.teltatra.desktoppet.top.permission")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
    }
}
