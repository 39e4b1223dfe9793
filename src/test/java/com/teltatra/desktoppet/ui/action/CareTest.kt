/*
 * Tests the care flow with the app's Koin graph. It inserts a pet row through PetDao and opens a
 * care screen. That screen waits on the main looper for an ad, then opens the finish screen, whose
 * button leads to the main screen. The care helper stops at resume, so the test sets the looper
 * time itself and can check the button before and after the 1.5 s mark. A second test opens care
 * screens for a pet id with no row and for a null behavior.
 */
package com.teltatra.desktoppet.ui.action

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dao.PetDao
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CareTest {
    /**
     * Koin starts when JUnit creates the class, once per test, and tearDown stops it so the next
     * instance can start it again.
     */
    private val koin = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    /** The care screen, resumed; not yet made visible, which would idle the clock past its ad wait. */
    private fun care(petId: Int, behavior: String? = "eat") = Robolectric.buildActivity(
        CareActivity::class.java, Intent().putExtra("key_behavior", behavior).putExtra("pet_id", petId)
    ).create().start().resume().get()

    @Test
    fun aCareSessionWaitsForItsAdThenRunsToTheFinishScreen() {
        koin.get<PetDao>().insert(Pet(5, "Cat", "", "a cat", "zips/5.zip", false, false, "i", "t", 1, action = null, type = "normal"))
        val care = care(5)
        val button = care.vb.btnOperate
        assertEquals(View.INVISIBLE, button.visibility)
        // 1.5 s on no ad is ready: the button shows and the screen waits 3.5 s more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(null, shadowOf(care).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600))
        val next = shadowOf(care).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("pet_id", 0))
        assertTrue(care.isFinishing)

        val finish = Robolectric.buildActivity(FinishActivity::class.java, next).setup().get()
        val views = finish.vb
        assertEquals(View.VISIBLE, views.ivBuddyNoPadding.visibility)
        assertEquals(View.GONE, views.ivBuddy.visibility)
        views.nextButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(finish.isFinishing)
    }

    @Test
    fun theCareScreenCopesWithAPetWithoutARowOrABehavior() {
        val care = care(7)
        // With no row for pet 7 the pet image stays invisible, while a null behavior alone does
        // not hide it for pet 1.
        assertEquals(View.INVISIBLE, care.vb.ivBuddy.visibility)
        assertEquals(View.VISIBLE, care(1, behavior = null).vb.ivBuddy.visibility)
    }
}
