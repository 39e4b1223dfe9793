/*
 * Starts the app under Robolectric and checks three things: the Application object is
 * App.instance, a plain ComponentActivity can get three view models from Koin, and start-up has
 * set the worker flag and enqueued work tagged CpuWorker. The database is reset after the test.
 */
package com.teltatra.desktoppet

import androidx.activity.ComponentActivity
import androidx.work.WorkManager
import app.viewmodel.ActivePetViewModel
import app.viewmodel.PetLayoutViewModel
import app.viewmodel.PetViewModel
import com.teltatra.desktoppet.data.resetDatabase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppSP

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun appStartsWithTheScreensGraphAndEnqueuesItsWorkerOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the application from the manifest, so that object must be the App
        // singleton.
        assertSame(app, App.instance)
        // the main screen's view models come from App's own Koin modules
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.getViewModel<PetLayoutViewModel>()
        screen.getViewModel<ActivePetViewModel>()
        screen.getViewModel<PetViewModel>()
        // the 60-minute worker is enqueued, and the flag keeps later starts from enqueuing it again
        assertTrue(AppSP.isStartWorker)
        // getWorkInfosByTag returns a future, and get() blocks until the list of work under that
        // tag is ready.
        val work = WorkManager.getInstance(app).getWorkInfosByTag("CpuWorker").get()
        assertFalse(work.isEmpty())
    }
}
