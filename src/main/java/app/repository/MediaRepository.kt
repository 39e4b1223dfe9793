/*
 * Holds the LocalStore that ImageFoldersCoroutine reads image folders from.
 */
package app.repository

import app.local.LocalStore

class MediaRepository(
  val localData: LocalStore
)
