package app.repository

class UnlockSpecial2Coroutine(private val repository: PetRepository,private val petId: Int) {
  operator fun invoke(){
    // Deletes the row for this id through petDao.removeById.
    repository.petDao.removeById(petId)
  }
}
