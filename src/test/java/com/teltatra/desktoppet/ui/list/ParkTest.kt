/*
 * Tests the pet list against PetServer, with Koin started and the beginner-task flag cleared in
 * the constructor. The retry button loads five catalog pets, and each tap is then routed by that
 * pet's state. A pet with a folder opens its detail. Pet 2 opens the first beginner task until
 * that flag is set, then the download. The VIP pet opens the purchase page with type lock until
 * the user is pro. 102 opens voting, and 101 downloads template pet 9999.
 */
package com.teltatra.desktoppet.ui.list

import adcore.AdManager
import android.view.View
import app.prefs.AppPreferences
import app.util.StorageUtils
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.assertOpens
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.nextScreen
import com.teltatra.desktoppet.ui.open
import com.teltatra.desktoppet.ui.tap
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import com.teltatra.desktoppet.ui.vote.VoteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import petserver.PetServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ParkTest {
    init {
        PetServer.start()
        startAppKoin()
        AppPreferences.isFinishBeginnerTask = false
    }

    @After
    fun tearDown() {
        stopAppKoin()
        PetServer.stop()
    }

    /**
     * Taps by pet id rather than position by looking up its index in the adapter; an id missing
     * from the data gives -1, and the tap's !! then fails.
     */
    private fun BuddyListActivity.tapPet(id: Int) = vb.recyclerView.tap(adapter.data.indexOfFirst { it.id == id })

    @Test
    fun retryShowsTheCatalogAndATapRoutesEachPet() {
        val park = open<BuddyListActivity>()
        park.vb.button.performClick()
        waitFor { park.adapter.data.size == 5 && park.vb.loadingView.visibility == View.GONE }

        // With a folder for pet 1 in the base directory, its tap is expected to open the detail
        // rather than a download.
        File(StorageUtils.baseDir(), "1").mkdirs()
        park.tapPet(1)
        val detail = nextScreen()
        assertOpens(BuddyDetailActivity::class.java, detail)
        assertEquals(1, detail!!.getParcelableExtra<Pet>("params_pet_entity")!!.id)
        // pet 2 is the beginner tasks' pet until they are done
        park.tapPet(2)
        assertOpens(BeginnerTask1Activity::class.java, nextScreen())
        AppPreferences.isFinishBeginnerTask = true
        park.tapPet(2)
        assertOpens(DownloadActivity::class.java, nextScreen())
        park.tapPet(3)
        val iap = nextScreen()
        assertOpens(IAPActivity::class.java, iap)
        assertEquals("lock", iap!!.getStringExtra("type"))
        park.tapPet(102)
        assertOpens(VoteActivity::class.java, nextScreen())
        // the DIY entry downloads its template first
        park.tapPet(101)
        // The template download is started after the server answers, so the queue is polled until
        // a download intent for pet 9999 appears; other intents taken off meanwhile are dropped.
        waitFor { nextScreen()?.let { it.component!!.className == DownloadActivity::class.java.name && it.getParcelableExtra<Pet>("params_pet_entity")!!.id == 9999 } ?: false }

        // a pro user has the VIP pet like any other
        AdManager.setAdFree(true)
        park.tapPet(3)
        assertOpens(DownloadActivity::class.java, nextScreen())
    }
}
