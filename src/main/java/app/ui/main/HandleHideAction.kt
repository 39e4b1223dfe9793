package app.ui.main

import app.service.PetServiceController

/**
 * Removes the pet with the given id.
 */
class HandleHideAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : (Int) -> Unit {
    override fun invoke(petId: Int) {
        // Same removal as HandleRemoveAction but without fetchPetData.
        PetServiceController.removePet(petId)
    }
}
