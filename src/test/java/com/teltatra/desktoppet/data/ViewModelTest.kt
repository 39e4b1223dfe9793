/*
 * Drives ActivePetViewModel and PetViewModel from the Koin graph and waits on the main looper
 * after each call, because results arrive through LiveData once the IO work ends. One test adopts
 * four pets to check the limit of three, then hides, shows and removes one. The other checks that
 * a rename and two unlocks reach the pet table and come back through requestPetPage.
 */
package com.teltatra.desktoppet.data

import app.viewmodel.ActivePetViewModel
import app.viewmodel.PetViewModel
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    private val koin = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun adoptingAFourthPetDropsTheLastAndHideShowRemoveChangeWhatTheViewModelReturns() {
        val vm = koin.get<ActivePetViewModel>()
        for (id in 1..4) {
            // createTime equals the id, so adoption order matches age. Waiting on selectedPetId
            // finishes each insert before the next starts, which keeps the drop on the fourth
            // adoption predictable.
            vm.insertPet(ActivePet(0, id, createTime = id.toLong(), type = "normal"))
            waitFor { vm.selectedPetId.value == id }
        }
        // the fourth adoption dropped the newest of the three (pet 3) and reports it
        assertEquals(3, vm.activePetStateLiveData.value)
        vm.getAllPet()
        waitFor { vm.allPets.value?.map { it.petID } == listOf(1, 2, 4) }

        // updatePetState on a visible pet hides it and reports the id through hidePetEvent, and
        // activatePet reverses that through showPetEvent.
        vm.updatePetState(2)
        waitFor { vm.hidePetEvent.value == 2 }
        vm.queryById(2)
        waitFor { vm.queriedPet.value?.isHide == true }
        vm.activatePet(2)
        waitFor { vm.showPetEvent.value == 2 }
        vm.queryById(2)
        waitFor { vm.queriedPet.value?.isHide == false }
        vm.removePet(1)
        waitFor { vm.removedPetId.value == 1 }
        vm.getAllPet()
        waitFor { vm.allPets.value?.map { it.petID } == listOf(2, 4) }
    }

    @Test
    fun renameAndUnlocksReachTheDatabase() {
        val pets = koin.get<app.dao.PetDao>()
        pets.insert(Pet(5, "Cat", "", "a cat", "zips/5.zip", false, false, "i", "t", 1, action = null, type = "normal"))
        val vm = koin.get<PetViewModel>()
        vm.updateText(5, "Kitty")
        vm.unlockSpecial(5)
        vm.unlockSpecial2(5)
        waitFor { pets.getById(5)!!.run { localName == "Kitty" && !specialLock && !special2Lock } }
        vm.requestPetPage(5)
        waitFor { vm.petLiveData.value?.localName == "Kitty" }
    }
}
