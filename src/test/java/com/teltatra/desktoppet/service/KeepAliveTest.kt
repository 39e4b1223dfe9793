/*
 * Checks that the boot receiver and PetServiceWorker start PetService with the start action only
 * while ActivityManager lists no such service. running() replaces the shadow's list of running
 * services. startedService() lets five seconds of main looper time pass, then takes the last
 * started-service intent, so it drains the whole queue and returns null when nothing started. The
 * first startedService() call only clears what earlier work queued before the boot check.
 */
package com.teltatra.desktoppet.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import androidx.work.Data
import androidx.work.WorkerParameters
import app.service.PetServiceController
import com.teltatra.desktoppet.receiver.calling.BootBroadcastReceiver
import com.teltatra.desktoppet.work.PetServiceWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startedService(): Intent? {
        // Runs work posted up to five seconds ahead, so a delayed start is on the queue before it
        // is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return generateSequence { shadowOf(app).nextStartedService }.lastOrNull()
    }

    private fun running(vararg services: Class<*>) {
        val activityManager = app.getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setServices(services.map { ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, it) } })
    }

    @Test
    fun bootAndTheWorkerStartTheServiceWhenItHasStopped() {
        // A start that an earlier test in this process left pending is gone with its looper
        PetServiceController.starting.set(false)
        running(PetService::class.java)
        startedService()
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(startedService())

        // An empty vararg empties the running list, so the next boot must start the service.
        running()
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = startedService()!!
        assertEquals(PetService::class.java.name, started.component!!.className)
        assertEquals("com.teltatra.desktoppet.start", started.action)

        // Stopped again later: the worker's run starts it again
        // Only the app context is used: the rest of the parameters stay null
        val params = WorkerParameters::class.java.constructors.single()
            .newInstance(UUID.randomUUID(), Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null) as WorkerParameters
        // doWork runs directly on the test thread; only the service start it causes is checked,
        // not its result.
        PetServiceWorker(app, params).doWork()
        assertEquals("com.teltatra.desktoppet.start", startedService()!!.action)
    }
}
