package app.repository

/**
 * Retrieves a specific active pet from the database.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class GetActivePetAction(
    private val repository: ActivePetLocalSource,
    private val petId: Int
) : () -> Any? {
    /**
     * Returns whatever getById gives for petId, typed as Any?.
     */
    override fun invoke(): Any? = repository.activePetDao.getById(petId)
}
