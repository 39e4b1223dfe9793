package app.ui.main

import app.service.PetServiceController

/**
 * Removes the pet with the given id and reloads the pet data.
 */
class HandleRemoveAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : (Int) -> Unit {
    override fun invoke(petId: Int) {
        PetServiceController.removePet(petId)
        // Reloads pet data after removal, which HandleHideAction does not.
        activity.fetchPetData()
    }
}
