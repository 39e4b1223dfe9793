package com.teltatra.desktoppet.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.service.PetServiceController

/** Runs every 60 minutes (App enqueues it once) and starts the pet service if it was stopped. */
class PetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        PetServiceController.startServiceIfStopped()
        return Result.success()
    }
}
