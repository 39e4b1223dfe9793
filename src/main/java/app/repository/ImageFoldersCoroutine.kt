package app.repository

import errors.AppError
import local.LocalDataSource
import resource.Resource

class ImageFoldersCoroutine(
  private val repository: MediaRepository
) {
  /**
   * Errors are returned as Resource.Failure with the exception text rather than thrown.
   */
  suspend operator fun invoke(): Resource<*> {
    val localSource = LocalDataSource(repository.localData)
    return try {
      Resource.Success(localSource.getImageFolders())
    } catch (e: Exception) {
      e.printStackTrace()
      Resource.Failure(AppError.GenericError(e.toString()))
    }
  }
}
