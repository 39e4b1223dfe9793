/*
 * Holds pet data as LiveData for the screens and fills it from the pet repository, with one
 * viewModelScope coroutine per request. Single-pet queries, the full list, special unlocks and
 * renames each collect a flow and copy every result into their LiveData. The Unit-typed LiveData
 * act as one-off signals. fetchAllPet chains a remote fetch, a local update and then getAllPet, so
 * the list is reloaded after the update.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ActivePetLocalSource
import app.repository.GetPetDataCoroutine
import app.repository.PetRepository
import app.repository.QueryByIdCoroutine
import app.repository.UnlockSpecialCoroutine
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.common.model.Resource
import helper.FlowHelper.fromSuspend
import kotlinx.coroutines.launch
import app.repository.UnlockSpecial2Coroutine
import app.repository.UpdateNameCoroutine

class PetViewModel(private val petRepository: PetRepository,
                   activePetRepository: ActivePetLocalSource) : BaseViewModel() {

    val activePet = MutableLiveData<Pet>()
    val pets = MutableLiveData<List<Pet>>()
    /**
     * Set to Unit only when fetchPetData emits a Failure, and carries no error details.
     */
    val petFetchFailed = MutableLiveData<Unit>()
    /**
     * Shared by unlockSpecial and unlockSpecial2, so observers can't tell which unlock fired it.
     */
    val specialUnlocked = MutableLiveData<Unit>()
    val petSaved = MutableLiveData<Unit>()

    // The same values under the names the detail screen observes them by.
    val petLiveData get() = activePet
    val uncollectPetLiveData get() = specialUnlocked

    fun requestPetPage(id: Int) = loadPetById(id)

    fun loadPetById(id: Int) {
        viewModelScope.launch {
            fromSuspend(QueryByIdCoroutine(petRepository, id)::invoke).collect { result ->
                activePet.value = result
            }
        }
    }

    fun fetchAllPet() {
        viewModelScope.launch {
            // Loading results and Success with null data fall through both branches and change
            // nothing.
            petRepository.fetchPetData().collect { result ->
                if (result is Resource.Success && result.data != null) {
                    petRepository.updatePet(result.data).collect {
                        // Runs once per value emitted by updatePet, so each emission starts a
                        // separate reload of the list.
                        getAllPet()
                    }
                } else if (result is Resource.Failure) {
                    petFetchFailed.value = Unit
                }
            }
        }
    }

    fun getAllPet() {
        viewModelScope.launch {
            fromSuspend(GetPetDataCoroutine(petRepository)::invoke).collect { result ->
                pets.value = result
            }
        }
    }

    fun unlockSpecial(id: Int) {
        viewModelScope.launch {
            fromSuspend(UnlockSpecialCoroutine(petRepository, id)::invoke).collect { result ->
                specialUnlocked.value = result
            }
        }
    }

    fun unlockSpecial2(id: Int) {
        viewModelScope.launch {
            fromSuspend(UnlockSpecial2Coroutine(petRepository, id)::invoke).collect { result ->
                specialUnlocked.value = result
            }
        }
    }

    /** Renames the pet (its local name). */
    fun updateText(petId: Int, text: String) {
        viewModelScope.launch {
            fromSuspend(UpdateNameCoroutine(petRepository, text, petId)::invoke).collect { result ->
                petSaved.value = result
            }
        }
    }
}
