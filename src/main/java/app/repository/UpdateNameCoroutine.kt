/*
 * Renames the pet row for petId to name through the PetRepository's petDao.
 */
package app.repository

class UpdateNameCoroutine(private val repository: PetRepository,
                          private val name: String,
                          private val petId: Int) {

  operator fun invoke(){
    repository.petDao.renameById(name,petId)
  }
}
