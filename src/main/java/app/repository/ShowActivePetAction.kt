package app.repository

/**
 * Updates an active pet in the database, setting its inactive status.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class ShowActivePetAction(
    private val repository: ActivePetLocalSource,
    private val petId: Int
) : () -> Unit {
    override fun invoke() {
        // Marks the pet shown; the row stays in the database.
        repository.activePetDao.showByPetId(petId)
    }
}
