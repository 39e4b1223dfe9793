package app.repository

import app.local.LocalStore as LocalData

/**
 * Holds localData, which ImageFoldersCoroutine wraps in a new LocalDataSource on every call.
 */
class MediaRepository(
  val localData: LocalData
)
