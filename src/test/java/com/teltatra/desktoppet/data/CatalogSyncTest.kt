/*
 * Checks the catalog sync against a local PetServer. A pet row seeded with an old zip path goes
 * through fetchAllPet, which must leave five pets in id order, flag only the row whose zip URL
 * changed and keep each pet's JSON. The DIY template then flows from DiyPetRepository's fetch into
 * updatePetData. Its thumbnail URL must serve the same bytes as the server's data file. The server
 * and Koin are set up per test instance, and tearDown stops Koin before the server.
 */
package com.teltatra.desktoppet.data

import app.repository.DiyPetRepository
import app.util.StorageUtils
import app.viewmodel.PetViewModel
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.data.entity.Pet
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import petserver.PetServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CatalogSyncTest {
    /**
     * Holds the server's base URL as a string, to which paths such as thumbs/9999.png and
     * zips/old.zip are appended.
     */
    private val server = PetServer.start()
    private val koin = startAppKoin()

    @After
    fun tearDown() {
        stopAppKoin()
        PetServer.stop()
    }

    @Test
    fun syncFillsThePetTableFlagsAChangedZipUrlAndGivesThumbnails() {
        val pets = koin.get<app.dao.PetDao>()
        // Pet 2 starts with the zip path zips/old.zip, so the sync sees a different zip URL for it
        // and must set isUpdateZipUrl, while pet 1 arrives fresh and must not.
        pets.insert(Pet(2, "Bobo", "", "old", "zips/old.zip", false, false, "i", "t", 2, action = null, type = "normal"))
        val vm = koin.get<PetViewModel>()
        vm.fetchAllPet()
        waitFor { vm.pets.value?.size == 5 }
        assertEquals(listOf(1, 2, 3, 101, 102), vm.pets.value!!.map { it.id })
        assertTrue(pets.getById(2)!!.isUpdateZipUrl)
        assertFalse(pets.getById(1)!!.isUpdateZipUrl)
        assertTrue(pets.getById(3)!!.isVip)
        assertEquals(7, JSONObject(pets.getJsonById(1)!!).getInt("bounce"))

        // the DIY template, as the splash screen syncs it
        val diy = koin.get<DiyPetRepository>()
        runBlocking {
            // Every Resource the flow emits is cast to Success, so a Failure throws here and fails
            // the test instead of being skipped.
            diy.fetchDiyPetData().collect { result ->
                (result as Resource.Success).data?.let { diy.updatePetData(it).collect() }
            }
        }
        val template = pets.getById(9999)!!
        assertEquals("diy", template.type)

        assertEquals(server + "thumbs/9999.png", template.thumb)
        assertEquals(File(PetServer.DATA, "thumbs/9999.png").readBytes().toList(), URL(template.thumb).readBytes().toList())
        // A thumbUrl of local_sit makes thumb point at frame 1 of the sit folder under the pet's
        // own id in the storage base dir, here 8888.
        assertEquals(StorageUtils.baseDir() + "/8888/sit/1.png", template.copy(id = 8888, thumbUrl = "local_sit").thumb)
    }
}
