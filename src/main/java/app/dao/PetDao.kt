package app.dao

import com.teltatra.desktoppet.data.entity.Pet

interface PetDao : BaseDao<Pet> {
    fun getAll(): List<Pet>

    fun getActionById(id: Int): String?

    fun getById(id: Int): Pet?

    fun unlockSpecial2(id: Int)

    fun unlockSpecial(id: Int)

    /**
     * The parameter order is new name first, then the id.
     */
    fun renameById(name: String, id: Int)

    /** [getById] under the names its callers use. */
    fun findById(id: Int) = getById(id)

    fun findPetById(id: Int) = getById(id)

    fun getPetById(id: Int) = getById(id)

    /** [getActionById] returns the action JSON; this is its caller's name for it. */
    fun getJsonById(id: Int) = getActionById(id)
}
