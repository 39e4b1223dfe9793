package app.repository

import com.teltatra.desktoppet.data.entity.ActivePet

/**
 * Adds a new [ActivePet] to the database and manages pet limit.
 * If there are already 3 pets, removes the last active pet.
 *
 * @property repository The [ActivePetLocalSource] that manages the database operations
 * @property pet The [ActivePet] to be added
 */
class AddActivePetAction(
    private val repository: ActivePetLocalSource,
    private val pet: ActivePet
) : () -> Int {
    override fun invoke(): Int {
        val activePets = repository.activePetDao.getAll()
        // Stays -1 when no pet had to be removed.
        var removedPetId: Int = -1
        // With 3 or more pets, only the last one in getAll order is deleted; 4 pets leave 3 before
        // the insert.
        if (activePets.size >= 3) {
            removedPetId = activePets[activePets.size - 1].let {
                repository.activePetDao.delete(it)
                it.petID
            }
        }
        // The new pet is a new row (id 0), so it is inserted.
        repository.activePetDao.insert(pet)

        return removedPetId
    }
}
