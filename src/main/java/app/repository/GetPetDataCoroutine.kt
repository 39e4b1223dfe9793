/*
 * Returns every stored pet row through the PetRepository's petDao.
 */
package app.repository

class GetPetDataCoroutine(
  private val repository: PetRepository
) {
  operator fun invoke()= repository.petDao.getAll()
}
