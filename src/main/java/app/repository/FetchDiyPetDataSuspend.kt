/*
 * Wraps the pet API fetch in a Resource: Success with the fetched PetVO, or Failure.
 */
package app.repository

import com.teltatra.common.model.Resource
import errors.ErrorMessages
import com.teltatra.desktoppet.data.vo.PetVO

class FetchDiyPetDataSuspend(
  private val repository: DiyPetRepository
) {
  suspend operator fun invoke(): Resource<PetVO> {
    return try {
      Resource.Success(FetchDiyPetApiSuspend(repository)())
    } catch (e: Exception) {
      e.printStackTrace()
      // An Exception is not rethrown; it becomes a GenericError holding e.toString().
      Resource.Failure(ErrorMessages.GenericError(e.toString()))
    }
  }
}
