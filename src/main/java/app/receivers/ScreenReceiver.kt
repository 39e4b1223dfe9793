package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.PetServiceController

/**
 * PetService's screen receiver: the pets pause while the screen is off and resume when it comes
 * back on.
 */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> "com.teltatra.desktoppet.pause"
            Intent.ACTION_SCREEN_ON -> "com.teltatra.desktoppet.resume"
            else -> return
        }
        PetServiceController.sendToService(PetServiceController.createServiceIntent().setAction(action))
    }
}
