package app.dao

/**
 * Generic writes shared by ActivePetDao, PetDao and PetMaxSizeDao.
 */
interface BaseDao<T> {
    fun insert(t: T)

    fun update(t: T)

    fun delete(t: T)
}
