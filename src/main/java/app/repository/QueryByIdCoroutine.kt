/*
 * Looks up the stored pet row for petId through petDao.
 */
package app.repository

class QueryByIdCoroutine(private val repository: PetRepository,private val petId: Int) {
  operator fun invoke()= repository.petDao.getById(petId)
}
