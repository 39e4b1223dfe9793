package app.dao

import com.teltatra.desktoppet.data.entity.Pet

interface PetRepository : Repository<Pet> {
    fun getAll(): List<Pet>

    fun getNameById(id: Int): String

    fun getById(id: Int): Pet

    fun removeById(id: Int)

    fun setSelected(id: Int)

    /**
     * The parameter order is new name first, then the id.
     */
    fun renameById(name: String, id: Int)
}
