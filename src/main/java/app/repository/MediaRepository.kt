package app.repository

import local.LocalData

/**
 * Holds localData, which ImageFoldersCoroutine wraps in a new LocalDataSource on every call.
 */
class MediaRepository(
  val localData: LocalData
)
