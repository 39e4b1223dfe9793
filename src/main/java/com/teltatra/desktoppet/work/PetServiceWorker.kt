package com.teltatra.desktoppet.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.service.PetServiceController

/** The 60-minute worker App enqueues once to keep the pet service running: each run starts it when it has stopped. */
class PetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        PetServiceController.startServiceIfStopped()
        return Result.success()
    }
}
