package app.repository

/**
 * Removes an active pet from the database by its petId.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class DeleteActivePetAction(
    private val repository: ActivePetLocalSource,
    private val petId: Int
) : () -> Unit {
    override fun invoke() {
        // Removes the row by petId instead of deactivating it.
        repository.activePetDao.removeById(petId)
    }
}
