package app.repository

class UnlockSpecial2Coroutine(private val repository: PetRepository,private val petId: Int) {
  operator fun invoke(){
    // Clears special2_lock for this id through petDao.unlockSpecial2; the row stays.
    repository.petDao.unlockSpecial2(petId)
  }
}
