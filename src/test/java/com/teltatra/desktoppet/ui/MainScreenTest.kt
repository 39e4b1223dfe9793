/*
 * Drives MainActivity over two adopted pets, Mochi and Bobo. idle() advances the main looper two
 * seconds in 100 ms steps with short real sleeps, so background work can post back. Tests cover
 * the slots and the bottom-sheet pet table (hide, rename, remove), the one overlay prompt after a
 * first adoption, the free-slot mark opening BuddyListActivity, and showing a hidden pet after an
 * overlay-permission round trip. The purchase screen must open itself at most three times and hide
 * its entries once ad-free. tearDown restores the ad-free flag and iapShowCount and closes the
 * database.
 */
package com.teltatra.desktoppet.ui

import android.os.Looper
import android.view.View
import adcore.AdManager
import app.click.RenamePopup
import app.prefs.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.data.resetDatabase
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.main.MainActivity
import config.AdConfig
import layoutbinding.InputButtonBinding
import org.junit.After
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each use asks for the current instance; after resetDatabase the next test opens
     * a new one.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun adoptTwoPets() {
        for ((id, name) in listOf(1 to "Mochi", 2 to "Bobo")) {
            // Zip and thumbnail paths come from the id, and createTime equals the id, so Mochi is
            // adopted before Bobo.
            db.petDao().insert(Pet(id, name, null, "", "zips/$id.zip", false, false, "", "thumbs/$id.png", id.toLong(), action = null, type = "normal"))
            db.activePetDao().insert(ActivePet(0, id, createTime = id.toLong(), type = "normal"))
        }
    }

    @After
    fun tearDown() {
        // blankj's SPUtils keeps its preferences between tests: put back what these tests change
        AdManager.setAdFree(false)
        AppPreferences.iapShowCount = 0
        resetDatabase()
    }

    private fun idle() {
        // Each round gives 100 ms of looper time and a 10 ms real sleep: the sleep lets IO threads
        // finish and post, and the next round runs what they posted.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theMainScreenShowsBothPetsAndItsPetTableHidesRenamesAndRemovesOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val vb = main.binding
        // The view model's first two layouts belong to pets 1 and 2, in adoption order.
        assertEquals(listOf(1, 2), main.petListViewModel.layouts.take(2).map { it.petId })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE),
            listOf(vb.layout1, vb.layout2, vb.layout3, vb.layout4).map { it.visibility })
        assertEquals(View.VISIBLE, vb.ivEmpty.visibility)

        // the first slot opens the pet table for Mochi
        vb.plContent.performClick()
        idle()
        val sheet = BottomSheetBehavior.from(vb.bottomSheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals("Mochi", vb.tvName.text.toString())

        vb.tvHideEdit.performClick()
        idle()
        // Hiding must write isHide to the row, close the sheet and swap in the show button.
        assertTrue(db.activePetDao().getById(1)!!.isHide)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        assertEquals(View.VISIBLE, vb.tvShowEdit.visibility)

        vb.tvName.performClick()
        // The rename popup is taken as the latest dialog shown.
        val rename = ShadowDialog.getLatestDialog() as RenamePopup
        (rename.binding as InputButtonBinding).inputField.setText("Momo")
        (rename.binding as InputButtonBinding).cancelButton.performClick() // the button with id btn_ok
        idle()
        assertEquals("Momo", vb.tvName.text.toString())
        // The new name must reach both the sheet's label and the row's localName.
        assertEquals("Momo", db.petDao().getById(1)!!.localName)

        // plContent1 is the second slot, so this opens the table for Bobo and removes its row.
        vb.plContent1.performClick()
        idle()
        vb.tvRemoveEdit.performClick()
        idle()
        assertNull(db.activePetDao().getById(2))
        // With one pet left, only the first slot stays visible.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(vb.layout1, vb.layout2).map { it.visibility })
    }

    @Test
    fun afterTheFirstAdoptionMainAsksForTheOverlayOnceAndNotOnALaterResume() {
        // as the first adoption leaves them
        AppPreferences.isAddedBuddy = true
        AppPreferences.isFirstAddBuddy = true
        // prompts() idles the looper, then counts and consumes the overlay-settings starts made so
        // far.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun prompts(): Int {
            idle()
            return generateSequence { shadowOf(screen.get()).nextStartedActivity }.count { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
        }
        assertEquals(1, prompts())
        // A full stop and restart runs onResume again, which must not prompt a second time.
        screen.pause().stop().restart().start().resume()
        assertEquals(0, prompts())
    }

    @Test
    fun withOnePetTheFreeSlotMarkOpensThePark() {
        db.activePetDao().removeById(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, main.binding.ivEmpty.visibility)
        main.binding.ivEmpty.performClick()
        // any() stops at the first start aimed at BuddyListActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == BuddyListActivity::class.java.name })
    }

    @Test
    fun afterTheOverlayPermissionRoundTripTheHiddenPetIsShownOnce() {
        db.activePetDao().update(db.activePetDao().getById(1)!!.copy(isHide = true))
        // With drawing over other apps denied, showing the hidden pet must open the overlay
        // settings and leave the row hidden.
        ShadowSettings.setCanDrawOverlays(false)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        idle()
        main.binding.plContent.performClick()
        idle()
        main.binding.tvShowEdit.performClick()
        idle()
        // the overlay settings page opens; the pet stays hidden
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertTrue(Settings.ACTION_MANAGE_OVERLAY_PERMISSION in opened)
        assertTrue(db.activePetDao().getById(1)!!.isHide)

        ShadowSettings.setCanDrawOverlays(true)
        // Two round trips: the first return finds permission granted and shows the pet, and the
        // second must not add it again, so exactly one add intent for pet 1 is expected.
        repeat(2) {
            screen.pause().stop().restart().start().resume()
            idle()
        }
        assertFalse(db.activePetDao().getById(1)!!.isHide)
        val app = RuntimeEnvironment.getApplication()
        val added = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.action == "com.teltatra.desktoppet.add" }.map { it.getIntExtra("pet_id", 0) }.toList()
        assertEquals(listOf(1), added)
    }

    @Test
    fun thePurchaseScreenOpensByItselfAtMostThreeTimesAndProHidesItsEntries() {
        // switch_iap is put into the remote config JSON only for this block and removed in
        // finally, so later tests see the config without it.
        AdConfig.getJson().put("switch_iap", true)
        try {
            val app = RuntimeEnvironment.getApplication()
            // Four launches, each counted when its starts include one with type main_auto; the
            // queue is drained every time so no start is counted twice.
            val autoOpened = (1..4).count {
                Robolectric.buildActivity(MainActivity::class.java).setup()
                generateSequence { shadowOf(app).nextStartedActivity }.toList().any { it.getStringExtra("type") == "main_auto" }
            }
            assertEquals(3, autoOpened)
        } finally {
            AdConfig.getJson().remove("switch_iap")
        }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(View.VISIBLE, screen.get().binding.tvPro.visibility)
        AdManager.setAdFree(true)
        // Pause and resume make the screen read the ad-free flag again.
        screen.pause().resume()
        assertEquals(listOf(View.GONE, View.GONE), screen.get().binding.run { listOf(tvPro, btnIap) }.map { it.visibility })
    }
}
