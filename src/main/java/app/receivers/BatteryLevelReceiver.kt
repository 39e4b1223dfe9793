/*
 * On battery broadcasts, records when charging began and starts the pet service when the level
 * changes to 20, 30, 40 or 50.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.persistence.PersistentProperty
import app.prefs.AppPreferences
import app.service.PetServiceController

class BatteryLevelReceiver: BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    // Becomes -1 when the intent or its extras are null.
    val level = intent?.extras?.getInt(BatteryManager.EXTRA_LEVEL) ?: -1
    with(PersistentProperty.persistence) {
      val current = get("battery_charge_time", 0L)
      // A start time is written only while none is stored, so later broadcasts while plugged in
      // keep the first time.
      if (current == 0L) {
        val plugged = intent!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // EXTRA_PLUGGED is 0 on battery power, and a missing extra gives -1, which also counts as
        // plugged.
        if (plugged != 0) {
          put("battery_charge_time", System.currentTimeMillis())
        }
      }
      // Comparing with the saved level makes each level fire once, so a second broadcast at 30
      // right after 30 does nothing.
      if (AppPreferences.lastBatteryLevel != level) {
        AppPreferences.lastBatteryLevel = level
        when (level) {
          20, 30, 40, 50 -> {
            PetServiceController.startServiceIfStopped()
          }
        }
      }
    }
  }
}
