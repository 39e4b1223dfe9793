/*
 * Tests the pet detail screen for pet 1. Each call to detail() inserts the pet and writes 8 px
 * sit, special and special2 frames before opening it. Koin starts per test instance, and the
 * constructor resets the preferences the tests depend on. One test adopts the pet: it expects an
 * ActivePet row, an add service intent and, 800 ms later, the first beginner task. Another unlocks
 * one animation through a rewarded ad. A third counts purchase-page offers from the back button
 * across repeated detail screens.
 */
package com.teltatra.desktoppet.ui.list

import android.graphics.Bitmap
import android.view.View
import app.dao.ActivePetDao
import app.dao.PetDao
import adcore.AdManager
import app.prefs.AppPreferences
import app.util.StorageUtils
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.assertOpens
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.idle
import com.teltatra.desktoppet.ui.nextScreen
import com.teltatra.desktoppet.ui.open
import com.teltatra.desktoppet.ui.pet
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PetDetailTest {
    private val koin = startAppKoin()
    /**
     * Read from the graph started on the line above, so it belongs to this test's Koin instance.
     */
    private val pets = koin.get<PetDao>()

    init {
        // the preference store outlives a test: each starts from the defaults it relies on
        AppPreferences.isFirstAdopt = true
        AppPreferences.isFinishBeginnerTask = false
        AppPreferences.iapShowCount = 0
    }

    @After
    fun tearDown() = stopAppKoin()

    /** The detail of downloaded pet 1, whose special animations are both locked. */
    private fun detail(): BuddyDetailActivity {
        pets.insert(pet(1))
        for (action in listOf("sit", "special", "special2")) File(StorageUtils.baseDir(), "1/$action/1.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return open(BuddyDetailActivity.createIntent(app, pet(1)))
    }

    @Test
    fun adoptingPutsThePetInTheDatabaseAndOnScreenAndTheFirstAdoptionOpensTask1() {
        ShadowSettings.setCanDrawOverlays(true)
        val detail = detail()
        detail.vb.btnAdopt.performClick()
        waitFor { koin.get<ActivePetDao>().getById(1) != null }
        // The service queue is drained on each poll until an add intent for pet 1 is found.
        waitFor { generateSequence { shadowOf(app).nextStartedService }.any { it.action == "com.teltatra.desktoppet.add" && it.getIntExtra("pet_id", 0) == 1 } }
        assertEquals(View.VISIBLE, detail.vb.btnHide.visibility)
        // 800 ms of looper time lets the delayed opening of the first beginner task run.
        idle(800)
        assertOpens(BeginnerTask1Activity::class.java, nextScreen())
    }

    @Test
    fun aRewardedAdUnlocksTheAnimation() {
        val detail = detail()
        assertEquals(View.VISIBLE, detail.vb.ivAnim1Lock.visibility)
        detail.vb.ivAnim1Lock.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(2131362247)!!.performClick()
        // Two seconds of looper time runs the ad's delayed steps. The database flag and the lock
        // icon are then awaited one after the other, since neither is set by the time idle
        // returns.
        idle(2000)
        waitFor { !pets.getById(1)!!.specialLock }
        waitFor { detail.vb.ivAnim1Lock.visibility == View.GONE }
        assertEquals(View.VISIBLE, detail.vb.ivAnim2Lock.visibility)
    }

    @Test
    fun backOffersIapAtMostThreeTimesAndNeverToAProUser() {
        // Four back presses, each on a new detail screen. The queue is drained every time so an
        // earlier offer is not counted again. Only three find the purchase page, because
        // iapShowCount starts at 0 from the constructor.
        val offers = (1..4).count {
            detail().vb.ivBack.performClick()
            generateSequence { nextScreen() }.any { it.component?.className == IAPActivity::class.java.name }
        }
        assertEquals(3, offers)
        // The count is reset so that a missing offer below can only come from the pro state.
        AppPreferences.iapShowCount = 0
        AdManager.setAdFree(true)
        detail().vb.ivBack.performClick()
        assertNull(generateSequence { nextScreen() }.firstOrNull { it.component?.className == IAPActivity::class.java.name })
    }
}
