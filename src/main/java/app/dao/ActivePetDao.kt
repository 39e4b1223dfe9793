package app.dao

import com.teltatra.desktoppet.data.entity.ActivePet

/**
 * Adds reads, removal by id and hide/show toggles to BaseDao's writes.
 */
interface ActivePetDao : BaseDao<ActivePet> {
    fun getAll(): List<ActivePet>

    fun removeById(id: Int)

    fun hideByPetId(id: Int)

    fun showByPetId(id: Int)

    fun getById(id: Int): ActivePet?

    fun getActive(): List<ActivePet>

    /** [getById] (keyed by pet id) and [getAll] under the names their callers use. */
    fun findByPetId(id: Int) = getById(id)

    fun getByPetId(id: Int) = getById(id)

    fun all() = getAll()
}
