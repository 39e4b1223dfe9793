/*
 * Connects screens to the active-pet repository. Each method launches a coroutine in
 * viewModelScope, wraps one repository action with FlowHelper.fromAction, collects the flow and
 * writes an id or data into a MutableLiveData. The alias properties return the very same LiveData
 * objects, so observers under either name see every update.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ActivePetLocalSource
import app.repository.AddActivePetAction
import app.repository.DeleteActivePetAction
import app.repository.GetActivePetAction
import app.repository.GetActivePetsAction
import app.repository.HideActivePetAction
import app.repository.ShowActivePetAction
import helper.FlowHelper
import com.teltatra.desktoppet.data.entity.ActivePet
import kotlinx.coroutines.launch

class ActivePetViewModel(
    private val activePetRepository: ActivePetLocalSource
) : BaseViewModel() {

    val allPets = MutableLiveData<List<ActivePet>>()
    val selectedPetId = MutableLiveData<Int>()
    /**
     * Written both by removePet, with the deleted id, and by insertPet, with whatever the add
     * action emits.
     */
    val removedPetId = MutableLiveData<Int>()
    val hiddenPetId = MutableLiveData<Int>()
    val shownPetId = MutableLiveData<Int>()
    val queriedPet = MutableLiveData<ActivePet?>()

    // The same values under the names the screens observe them by.
    val changeToList get() = allPets
    val allActivePetLiveData get() = allPets
    val hidePetEvent get() = hiddenPetId
    val unActivePetLiveData get() = hiddenPetId
    val showPetEvent get() = shownPetId
    val shownActivePetLiveData get() = shownPetId
    /**
     * Also selectedPetId, so it fires on every successful insertPet.
     */
    val requestOverlayPermission get() = selectedPetId
    val activePetLiveData get() = selectedPetId
    val activePetStateLiveData get() = removedPetId

    /** Shows the pet again (is_hide = 0). */
    fun activatePet(petId: Int) = showPet(petId)

    /** Hides the pet (is_hide = 1). */
    fun updatePetState(petId: Int) = hidePet(petId)

    fun getAllPet() {
        viewModelScope.launch {
            // Assigning value needs the main thread, which viewModelScope's default dispatcher
            // provides.
            FlowHelper.fromAction(GetActivePetsAction(activePetRepository)).collect { pets ->
                allPets.value = pets
            }
        }
    }

    fun hidePet(petId: Int) {
        viewModelScope.launch {
            // The emitted value is ignored, and the id is posted once per emission, so an action
            // that emits nothing posts nothing.
            FlowHelper.fromAction(HideActivePetAction(activePetRepository, petId)).collect { ignored ->
                hiddenPetId.value = petId
            }
        }
    }

    fun insertPet(pet: ActivePet) {
        viewModelScope.launch {
            // selectedPetId is set before removedPetId, so its observers are notified first.
            FlowHelper.fromAction(AddActivePetAction(activePetRepository, pet)).collect { removedId ->
                selectedPetId.value = pet.petID
                removedPetId.value = removedId
            }
        }
    }

    fun removePet(petId: Int) {
        viewModelScope.launch {
            // rows is unused; removedPetId gets the requested id rather than a count.
            FlowHelper.fromAction(DeleteActivePetAction(activePetRepository, petId)).collect { rows ->
                removedPetId.value = petId
            }
        }
    }

    fun showPet(petId: Int) {
        viewModelScope.launch {
            FlowHelper.fromAction(ShowActivePetAction(activePetRepository, petId)).collect { rows ->
                shownPetId.value = petId
            }
        }
    }

    fun queryById(petId: Int) {
        viewModelScope.launch {
            // queriedPet becomes null when the action emits null.
            FlowHelper.fromAction(GetActivePetAction(activePetRepository, petId)).collect { pet ->
                queriedPet.value = pet
            }
        }
    }
}
