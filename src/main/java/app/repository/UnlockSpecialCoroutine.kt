package app.repository

class UnlockSpecialCoroutine(private val repository: PetRepository,private val petId: Int) {
  /**
   * Only calls petDao.unlockSpecial for this id; nothing else is changed.
   */
  operator fun invoke(){repository.petDao.unlockSpecial(petId)}
}
