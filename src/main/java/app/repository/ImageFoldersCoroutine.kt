/*
 * Loads image folders from the MediaRepository's local store. It returns them as Resource.Success,
 * or returns any exception as Resource.Failure carrying the exception's toString.
 */
package app.repository

import errors.ErrorMessages
import local.LocalDataSource
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.data.vo.MediaFolder

class ImageFoldersCoroutine(
  private val repository: MediaRepository
) {
  suspend operator fun invoke(): Resource<List<MediaFolder>> {
    val localSource = LocalDataSource(repository.localData)
    return try {
      Resource.Success(localSource.getImageFolders())
    } catch (e: Exception) {
      e.printStackTrace()
      Resource.Failure(ErrorMessages.GenericError(e.toString()))
    }
  }
}
