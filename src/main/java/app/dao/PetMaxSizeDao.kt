/*
 * Data access for PetMaxSize rows; it adds one lookup to BaseDao that returns the max size for an
 * id.
 */
package app.dao

import com.teltatra.desktoppet.data.entity.PetMaxSize

interface PetMaxSizeDao : BaseDao<PetMaxSize> {
    fun getMaxSize(id: Int): Int
}
