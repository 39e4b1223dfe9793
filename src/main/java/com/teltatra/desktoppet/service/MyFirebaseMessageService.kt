/*
 * After the base class handles an incoming Firebase intent, starts the pet service if it is
 * stopped.
 */
package com.teltatra.desktoppet.service

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import app.service.PetServiceController

class MyFirebaseMessageService : FirebaseMessagingService() {

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        PetServiceController.startServiceIfStopped()
    }
}
