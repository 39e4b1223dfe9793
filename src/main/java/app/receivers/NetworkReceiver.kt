/*
 * Starts the pet service, if stopped, when the network is lost after this receiver last saw it
 * connected.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.PetServiceController
import network.NetworkUtils

class NetworkReceiver : BroadcastReceiver() {
  /**
   * Held per receiver instance, so the state spans only broadcasts delivered to this same object.
   */
  var connected = false

  override fun onReceive(context: Context?, intent: Intent?) {
    val networkInfo = NetworkUtils.getActiveNetworkInfo()

    if(networkInfo != null && networkInfo.isConnected) {
      connected = true
    } else {
      // Only a change from connected to disconnected triggers the service; repeated disconnect
      // broadcasts do not.
      if(connected) {
        PetServiceController.startServiceIfStopped()
      }
      connected = false
    }
  }
}
