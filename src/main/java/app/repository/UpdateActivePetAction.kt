package app.repository

/**
 * Updates an active pet in the database, setting its inactive status.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class UpdateActivePetAction(
    private val repository: ActivePetLocalSource,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Marks the pet inactive; the row stays in the database.
        repository.activePetDao.showByPetId(index)
    }
}
