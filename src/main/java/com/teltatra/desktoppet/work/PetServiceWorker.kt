package com.teltatra.desktoppet.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The 60-minute worker App enqueues once to keep the pet service running. */
class PetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
