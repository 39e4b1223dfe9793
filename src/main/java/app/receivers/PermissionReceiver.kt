package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay.FloatWindowController

/**
 * PetService's permission receiver: the app's own "top.permission" broadcast opens the float
 * window with the overlay-permission helper popup.
 */
class PermissionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        FloatWindowController.showFloatWindow("com.teltatra.desktoppet.top.permission")
    }
}
