/*
 * Starts the download and unzip of the activity's pet from a base URL decoded from an embedded
 * string, plus the pet's data path.
 */
package pet.ui.download

import app.util.ByteTransformer
import app.util.ServerConfig
import com.teltatra.desktoppet.ui.download.DownloadActivity
import java.nio.charset.StandardCharsets

internal class StartDownloadAction(private val activity: DownloadActivity): () -> Unit {
    override fun invoke() {
        activity.viewModel.downloadAndUnzip(
            (try {
                ByteTransformer.transform("CRUVERJbTk4FFFZUDRtTDRJVGAxTTwINDhQFBxMODxVPDwQVTg==".toByteArray(StandardCharsets.UTF_8)).let {
                    it.forEachIndexed { index, _ ->
                        val s = "pet"
                        // Each byte is XORed with all three letters of "pet" in turn, one combined
                        // mask per byte.
                        repeat(3) { k ->
                            it[index] = (it[index].toInt() xor s[k].code).toByte()
                        }
                    }
                    String(it, StandardCharsets.UTF_8)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed decode yields null, so ServerConfig.baseUrl is used instead.
                null
            }
                ?: ServerConfig.baseUrl) + activity.pet.dataUrl, activity.pet.id)
    }
}
