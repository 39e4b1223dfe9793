/*
 * Callback that closes the given download activity when invoked.
 */
package pet.ui.download

import com.teltatra.desktoppet.ui.download.DownloadActivity

internal class FinishActivityAction(private val activity: DownloadActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
