/*
 * Tests the download screen against a local PetServer. The server and Koin start in the
 * constructor, once per test, and tearDown stops them in reverse order. For pet 1 the screen must
 * finish, open that pet's detail and leave its first sit frame under StorageUtils' base directory.
 * Pet 404 is expected to fail. The test then taps through the failure dialog to a second dialog,
 * whose button closes the screen without opening anything.
 */
package com.teltatra.desktoppet.ui.download

import app.util.StorageUtils
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.assertOpens
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.nextScreen
import com.teltatra.desktoppet.ui.open
import com.teltatra.desktoppet.ui.pet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import petserver.PetServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadScreenTest {
    init {
        PetServer.start()
        startAppKoin()
    }

    @After
    fun tearDown() {
        stopAppKoin()
        PetServer.stop()
    }

    @Test
    fun theDownloadEndsOnThePetsDetail() {
        val screen = open<DownloadActivity>(DownloadActivity.createIntent(app, pet(1), 0))
        // Finishing marks the end of the download; only then is the detail intent read off the
        // queue.
        waitFor { screen.isFinishing }
        val detail = nextScreen()
        assertOpens(BuddyDetailActivity::class.java, detail)
        assertEquals(1, detail!!.getParcelableExtra<Pet>("params_pet_entity")!!.id)
        assertTrue(File(StorageUtils.baseDir(), "1/sit/1.png").isFile)
    }

    @Test
    fun aFailedDownloadOffersRetryAndCancel() {
        val screen = open<DownloadActivity>(DownloadActivity.createIntent(app, pet(404), 0))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val failure = ShadowDialog.getLatestDialog()
        failure.findViewById<View>(2131362246)!!.performClick()
        // The identity check waits for a newly shown dialog rather than the failure dialog still
        // on screen.
        waitFor { ShadowDialog.getLatestDialog() !== failure && ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(2131362223)!!.performClick()
        assertTrue(screen.isFinishing)
        assertNull(nextScreen())
    }
}
