/*
 * Drives the first-launch path end to end: with the open_htu switch set in the ad config, the
 * splash hands off to each guide screen in turn until the main screen opens. tapThrough is the one
 * step every hop uses. It builds the screen from the previous intent, runs five seconds of
 * main-thread time, taps a button and takes the next started intent off the application's queue.
 * tearDown puts back the switch, the first-launch flag, the database and both ad holders, so the
 * next test starts from a fresh install.
 */
package com.teltatra.desktoppet.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads.InterstitialAdHolder
import app.ads.OpenAdHolder
import app.prefs.AppPreferences
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.resetDatabase
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.splash.SplashActivity
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun tearDown() {
        AdConfig.getJson().remove("open_htu")
        // blankj's SPUtils keeps its preferences between tests: put the flag back
        AppPreferences.isFirstLaunch = true
        resetDatabase()
        // the splash's loaded ads stay in their holders: later tests start with none ready
        InterstitialAdHolder.ad = null
        OpenAdHolder.ad = null
    }

    /** Opens [intent]'s screen, lets its timers run, taps its button and returns the screen it opens. */
    private fun tapThrough(intent: Intent, button: Int): Intent {
        // The class comes from whatever component the previous screen started, so one helper can
        // open the splash and every guide screen alike.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        // Five seconds of looper time lets the screen's timers fire before the button is looked
        // up; the isShown check fails if it is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val tap = screen.findViewById<View>(button)!!
        assertTrue(tap.isShown)
        tap.performClick()
        // The tap's own delayed work must run too, or the next started activity would still be
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private val splash get() = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)

    @Test
    fun firstLaunchWithTheSwitchOnGoesThroughTheGuideOnceThenStraightToTheMainScreen() {
        AdConfig.getJson().put("open_htu", true)
        var next = tapThrough(splash, R.id.btn_start)
        val seen = mutableListOf<String?>()
        // Follows btn_next from screen to screen until the main screen's intent appears, recording
        // each class on the way for the order check.
        while (next.component!!.className != MainActivity::class.java.name) {
            seen += next.component!!.className
            next = tapThrough(next, R.id.btn_next)
        }
        assertEquals(listOf(Guide1Activity::class, Guide2Activity::class, Guide3Activity::class, Guide4Activity::class).map { it.java.name }, seen)
        assertFalse(AppPreferences.isFirstLaunch)
        // the next start skips the guide
        assertEquals(MainActivity::class.java.name, tapThrough(splash, R.id.btn_start).component!!.className)
    }
}
