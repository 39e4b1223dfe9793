package app.repository

import com.teltatra.desktoppet.data.entity.ActivePet

/**
 * Retrieves active pets from the database.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class GetActivePetsAction(private val repository: ActivePetLocalSource) : () -> List<ActivePet> {
    /**
     * Returns the list exactly as getAll orders it.
     */
    override fun invoke(): List<ActivePet> = repository.activePetDao.getAll()
}
