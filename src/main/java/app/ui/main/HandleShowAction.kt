package app.ui.main

import app.service.PetServiceController

/**
 * Adds the pet with the given id and refreshes the edit buttons.
 */
class HandleShowAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : (Int) -> Unit {
    override fun invoke(petId: Int) {
        PetServiceController.addPet(petId)
        // Passes isEditApp false, unlike HidePetAction, which passes true.
        activity.updateEditButtons(hidden = false)
    }
}
