package app.repository

/**
 * @property repository The [ActivePetLocalSource] that manages the database operations
 */
class HideActivePetAction(
    private val repository: ActivePetLocalSource,
    private val petId: Int
) : () -> Unit {
    override fun invoke() {
        // Hides the pet with petId; nothing is removed here.
        repository.activePetDao.hideByPetId(petId)
    }
}
