package app.dao

/**
 * Generic writes shared by ActivePetRepository, PetRepository and PetMaxSizeRepository.
 */
interface Repository<T> {
    fun insert(t: T)

    fun update(t: T)

    fun delete(t: T)
}
