/*
 * Counts down the given milliseconds with ignored 100 ms ticks, then asks SplashActivity to show
 * its button.
 */
package splash

import android.os.CountDownTimer
import com.teltatra.desktoppet.ui.splash.SplashActivity

class SplashTimer(
    val activity: SplashActivity,
    duration: Long
) : CountDownTimer(duration, 100) {

    override fun onFinish() {
        SplashActivity.showButtonAfterLoad(activity)
    }

    override fun onTick(millisUntilFinished: Long) {}
}
