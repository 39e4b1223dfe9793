/*
 * Walks every entry on the settings screen in one test. Renaming through the rename popup updates
 * both the label and AppPreferences. Share, the market page and one more view intent are each read
 * off the started-activity queue. The subscriptions entry stays hidden until the user is pro.
 * After a pause and resume it shows and opens the store's subscriptions page. tearDown turns pro
 * off and restores the default house name, since both outlive the test.
 */
package com.teltatra.desktoppet.ui.setting

import adcore.AdManager
import android.content.Intent
import android.view.View
import app.click.RenamePopup
import app.prefs.AppPreferences
import com.teltatra.desktoppet.ui.nextScreen
import layoutbinding.InputButtonBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @After
    fun tearDown() {
        AdManager.setAdFree(false)
        AppPreferences.houseName = "Little Buddy"
    }

    @Test
    fun eachEntryOpensItsPageAndTheSubscriptionsOnlyForAProUser() {
        // The controller is kept so the screen can be paused and resumed once pro is switched on.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val setting = screen.get()
        val vb = setting.binding
        assertEquals(View.GONE, vb.tvPermission.visibility)

        vb.tvHouseName.performClick()
        val rename = ShadowDialog.getLatestDialog() as RenamePopup
        (rename.binding as InputButtonBinding).inputField.setText("Cosy Den")
        (rename.binding as InputButtonBinding).cancelButton.performClick() // the button with id btn_ok
        assertEquals("Cosy Den", vb.tvHouseName.text.toString())
        assertEquals("Cosy Den", AppPreferences.houseName)

        vb.tvShare.performClick()
        val share = nextScreen()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, whose text must end with this app's package id.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + setting.packageName))
        vb.tvCrop.performClick()
        assertEquals("market://details?id=" + setting.packageName, nextScreen()!!.dataString)
        vb.tvCropSave.performClick()
        assertEquals(Intent.ACTION_VIEW, nextScreen()!!.action)

        AdManager.setAdFree(true)
        screen.pause().resume()
        // Visibility is only rechecked on resume, which is why the controller's pause and resume
        // come before this check.
        assertEquals(View.VISIBLE, vb.tvPermission.visibility)
        vb.tvPermission.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", nextScreen()!!.dataString)

        vb.btnPopup.performClick()
        assertTrue(setting.isFinishing)
    }
}
