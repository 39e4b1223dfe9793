package app.repository

/**
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class RemoveActivePetAction(
    private val repository: ActivePetLocalSource,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Activates the pet at index; nothing is removed here.
        repository.activePetDao.hideByPetId(index)
    }
}
