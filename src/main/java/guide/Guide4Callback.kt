package guide

import android.content.Intent
import app.prefs.AppPreferences
import com.teltatra.desktoppet.ui.guide.Guide4Activity
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Runs when the last guide page's interstitial closes: the guide has been seen, so the first-launch
 * flag is cleared (the splash then goes straight to the main screen), and the main screen opens.
 */
class Guide4Callback(private val activity: Guide4Activity) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.isFirstLaunch = false
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
