package launcher

import app.service.PetServiceController

/** Sends an action (com.teltatra.desktoppet.*) to the pet service. */
object PackageLauncher {
    @JvmStatic
    fun launch(action: String) {
        PetServiceController.sendToService(PetServiceController.createServiceIntent().setAction(action))
    }
}
