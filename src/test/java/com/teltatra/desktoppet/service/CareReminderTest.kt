/*
 * Checks the care reminder that PetService schedules. One pet is in the database and the service
 * is started with the pause action. Advancing the main looper by an hour must then start
 * FloatWindowActivity with a care type, hosting a CarePopupFragment for that care. Once that
 * window is destroyed, another hour must bring the next care type. The other test sends the
 * overlay-permission broadcast and checks that its popup's button finishes the window. @Before
 * first zeroes SwapManager's count of started screens, and @After closes the database.
 */
package com.teltatra.desktoppet.service

import android.app.Activity
import android.content.Intent
import app.ui.popup.ActionPopupFragment
import app.ui.popup.CarePopupFragment
import com.teltatra.common.utils.SwapManager
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.data.resetDatabase
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** One pet on screen; the care reminder fires once an hour (the remote config's default). */
@RunWith(RobolectricTestRunner::class)
class CareReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun onePetOnScreen() {
        // No screen of the app is open (earlier tests in this process may have left one counted)
        repeat(SwapManager.startedCount) { SwapManager.onActivityStopped(Activity()) }
        val db = AppDatabase.getInstance(app)
        db.petDao().insert(Pet(5, "cat", null, "", "5.zip", false, false, "", "", 0, action = "{}", type = null))
        db.activePetDao().insert(ActivePet(0, 5, 0.5, type = null))
        // The service is created and sent the pause action with flags 0 and start id 1; the timers
        // under test then run on the main looper that the tests advance.
        Robolectric.buildService(PetService::class.java, Intent().setAction("com.teltatra.desktoppet.pause")).create().startCommand(0, 1)
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun nextFloatWindow(): Intent? {
        // An hour, then the half second the float window waits behind its overlay
        ShadowLooper.idleMainLooper(3601, TimeUnit.SECONDS)
        // Pulls started activities off the queue up to the first float window: earlier starts are
        // consumed, later ones stay queued, and null means none was started.
        return generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FloatWindowActivity::class.java.name }
    }

    @Test
    fun theCareTimerOpensTheFloatWindowWithACarePopupInTurn() {
        val first = nextFloatWindow()!!
        assertEquals("com.teltatra.desktoppet.buddy.hungry", first.getStringExtra("type_flow_window"))
        val window = Robolectric.buildActivity(FloatWindowActivity::class.java, first).setup()
        val popup = window.get().supportFragmentManager.findFragmentById(R.id.container) as CarePopupFragment
        assertEquals("eat", popup.behavior)
        // The secondary text must equal the string resource with this id, read through the
        // fragment itself.
        assertEquals(popup.getString(2131886341), popup.binding.secondaryText.text.toString())

        // Once it is closed, the next reminder is not held back by the first one and asks for the next care
        window.pause().stop().destroy()
        assertEquals("com.teltatra.desktoppet.buddy.dirty", nextFloatWindow()!!.getStringExtra("type_flow_window"))
    }

    @Test
    fun theOverlayHelperPopupClosesTheFloatWindow() {
        // The broadcast is limited to the app's package; one second of looper time then lets the
        // service start the float window.
        app.sendBroadcast(Intent("com.teltatra.desktoppet.top.permission").setPackage(app.packageName))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.teltatra.desktoppet.top.permission", intent.getStringExtra("type_flow_window"))
        val window = Robolectric.buildActivity(FloatWindowActivity::class.java, intent).setup()
        val popup = window.get().supportFragmentManager.findFragmentById(R.id.container) as ActionPopupFragment
        popup.binding.actionButton.performClick()
        // The button must finish the activity itself; the window is then torn down so it does not
        // carry into other tests.
        assertTrue(window.get().isFinishing)
        window.pause().stop().destroy()
    }
}
