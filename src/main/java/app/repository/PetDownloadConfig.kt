/*
 * Holds the HTTP client and storage base directory for pet downloads.
 */
package app.repository

import app.util.StorageUtils
import okhttp3.OkHttpClient

class PetDownloadConfig(
    val client: OkHttpClient
) {
    val baseDir: String = StorageUtils.baseDir()
}
