/*
 * Restarts the pet service if it is stopped, whenever any broadcast reaches this receiver; the
 * intent is not checked.
 */
package com.teltatra.desktoppet.receiver.calling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.PetServiceController

class BootBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PetServiceController.startServiceIfStopped()
    }

}
