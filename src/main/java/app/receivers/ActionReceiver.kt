/*
 * Starts the pet service if it is stopped whenever this receiver gets any broadcast, whatever the
 * context or intent.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.PetServiceController

class ActionReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    PetServiceController.startServiceIfStopped()
  }
}
