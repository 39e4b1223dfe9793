/*
 * Runs the repository's DIY picture generation for a bitmap, passing progress to onProgress and
 * any thrown Exception to onError.
 */
package app.repository

import android.graphics.Bitmap

class GenerateDiyPetSuspend(
    private val repository: DiyPetRepository,
    private val bitmap: Bitmap,
    private val onProgress: (Int) -> Unit,
    private val onError: (String) -> Unit
) {
    suspend operator fun invoke() {
        try {
            repository.generateDiyPic(bitmap, onProgress)
        } catch (e: Exception) {
            e.printStackTrace()
            // A null message reaches onError as an empty string.
            onError(e.message ?: "")
        }
    }
}
