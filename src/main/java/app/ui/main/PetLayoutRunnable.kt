package app.ui.main

import android.content.Context
import app.pet.engine.PetRecord
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout

/**
 * Puts an active pet into an in-app PetLayout: it walks along the layout's bottom (pet type 3).
 * Posted to the layout, so that the layout has been measured when it runs.
 */
class PetLayoutRunnable(
    private val context: Context,
    private val activePet: ActivePet,
    private val layout: PetLayout,
) : Runnable {
    override fun run() {
        val pet: Pet = AppDatabase.getInstance(context).petDao().getById(activePet.petID) ?: return
        layout.addPet(
            activePet,
            PetRecord(activePet.petID.toString(), 3, if (pet.specialLock) 1 else 0, if (pet.special2Lock) 1 else 0, pet.isLeft)
        )
    }
}
