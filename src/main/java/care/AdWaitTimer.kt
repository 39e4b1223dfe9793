package care

import android.os.CountDownTimer
import app.ads.InterstitialAdHolder
import app.ads.OpenAdHolder
import app.view.ViewExtensions
import com.teltatra.desktoppet.ui.action.CareActivity

/**
 * Ticks every 100 ms, but only onFinish does any work.
 */
class AdWaitTimer(private val activity: CareActivity, millis: Long) : CountDownTimer(millis, 100) {
    override fun onFinish() {
        // The operate button is shown before the ad check, whether or not an ad is ready.
        ViewExtensions.show(activity.vb.btnOperate)
        // The interstitial ad is checked first; if it is missing or not loaded, the open ad is checked
        val interstitialAd = InterstitialAdHolder.ad
        val adReady = if (interstitialAd == null || !interstitialAd.isLoaded()) {
            val openAd = OpenAdHolder.ad
            openAd != null && openAd.isLoaded()
        } else {
            true
        }
        if (adReady) {
            CareActivity.showInterstitialAd(activity)
        } else {
            // With no loaded ad, showInterstitialAd is still called after 3500 ms more.
            activity.timer = CareFinishTimer(activity, 3500L).start()
        }
    }

    override fun onTick(millisUntilFinished: Long) {}
}
