package callback

import app.pet.engine.PetView
import com.teltatra.desktoppet.service.PetService

/** What PetService does when a pet is dragged or tapped. */
class PetListener(private val service: PetService) : PetView.PetViewListener {
    /** A dragged pet takes its bubble along. */
    override fun onPetMoved(callFromPetID: Int, relativeX: Int, relativeY: Int) {
        UpdateCallback.moveBubble(service, callFromPetID, relativeX, relativeY)
    }

    /** A tap opens or closes the status panel. */
    override fun onPetTapped() {
        service.getControlView().toggle()
    }
}
