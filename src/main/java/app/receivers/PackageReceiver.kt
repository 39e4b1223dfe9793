/*
 * Starts the pet service, if stopped, when a package is added or removed. Other actions, or a null
 * intent, action or context, are ignored.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.PetServiceController

class PackageReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if(intent?.action != null && context != null) {
      when(intent.action) {
        Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REMOVED -> {
          PetServiceController.startServiceIfStopped()
        }
      }
    }
  }
}
