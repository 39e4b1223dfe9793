package app.repository

import com.teltatra.desktoppet.data.entity.ActivePet

/**
 * Retrieves a specific active pet from the database.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class GetActivePetAction(
    private val repository: ActivePetLocalSource,
    private val petId: Int
) : () -> ActivePet? {
    /**
     * Returns whatever getById gives for petId, null when there is none.
     */
    override fun invoke(): ActivePet? = repository.activePetDao.getById(petId)
}
