package diy

import com.teltatra.desktoppet.ui.diy.CropImageActivity

/** Runs after the crop screen's cancel interstitial: the crop screen closes. */
class CropImageCallback(private val activity: CropImageActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
