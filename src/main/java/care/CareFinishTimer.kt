/*
 * A countdown that ignores its 100 ms ticks and, when it ends, calls
 * CareActivity.showInterstitialAd for the activity it was given.
 */
package care

import android.os.CountDownTimer
import com.teltatra.desktoppet.ui.action.CareActivity

class CareFinishTimer(private val activity: CareActivity, millis: Long) : CountDownTimer(millis, 100) {
    override fun onFinish() {
        CareActivity.showInterstitialAd(activity)
    }

    override fun onTick(millisUntilFinished: Long) {}
}
