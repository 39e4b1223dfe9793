package splash

import app.prefs.AppPreferences
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import com.teltatra.desktoppet.ui.main.MainActivity
import com.teltatra.desktoppet.ui.splash.SplashActivity
import config.AdConfig

/**
 * Opens the guide when both the stored preference and the "open_htu" setting are on,
 * otherwise the main screen, then finishes the splash screen.
 */
class NavigateAction(val activity: SplashActivity) : Function0<Unit> {
    override fun invoke() {
        // Both must be true; any other combination sends the user to the main screen.
        if (AppPreferences.isFirstLaunch && AdConfig.getBoolean("open_htu", false)) {
            ActivityUtils.startActivity(Guide1Activity::class.java)
            // Finishing after starting the next screen keeps Back from returning to the splash.
            activity.finish()
        } else {
            ActivityUtils.startActivity(MainActivity::class.java)
            activity.finish()
        }
    }
}
