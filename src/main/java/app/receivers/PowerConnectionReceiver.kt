/*
 * Times charger sessions. On connect it stores the current time and starts the pet service; on
 * disconnect it starts the service again only if charging lasted more than two minutes.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.persistence.PersistentProperty
import app.service.PetServiceController

class PowerConnectionReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent?.action != null && context != null) {
      when (intent.action) {
        Intent.ACTION_POWER_CONNECTED -> {
          // This key is shared with BatteryLevelReceiver, which writes it only while the stored
          // value is 0.
          PersistentProperty.persistence.put("battery_charge_time", System.currentTimeMillis())
          PetServiceController.startServiceIfStopped()
        }
        Intent.ACTION_POWER_DISCONNECTED -> {
          val current = System.currentTimeMillis()
          // 2 * 60 * 1000 is two minutes in milliseconds. With no stored time the default 0 makes
          // the gap huge, so the service starts.
          if (current - PersistentProperty.persistence.get("battery_charge_time", 0L) > 2 * 60 * 1000) {
            PetServiceController.startServiceIfStopped()
          }
        }
      }
    }
  }
}
