package app.repository

/**
 * Removes an active pet from the database by its index.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class DeleteActivePetAction(
    private val repository: ActivePetLocalSource,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Removes the row by index instead of deactivating it.
        repository.activePetDao.removeById(index)
    }
}
