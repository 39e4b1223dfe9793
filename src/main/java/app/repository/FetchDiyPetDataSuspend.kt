package app.repository

import db.Resource
import errors.ErrorMessages

class FetchDiyPetDataSuspend(
  private val repository: DiyPetRepository
) {
  suspend operator fun invoke(): Resource<*> {
    // Any Exception becomes a Failure carrying its toString, so callers never see a throw.
    return try {
      Resource.Success(FetchDiyPetApiSuspend(repository)())
    } catch (e: Exception) {
      e.printStackTrace()
      val errorMessage = e.toString()
      Resource.Failure(ErrorMessages.GenericError(errorMessage))
    }
  }
}
