/*
 * Singleton no-argument action that starts the settings activity through ActivityUtils, with no
 * extras.
 */
package app.ui.main

import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.setting.SettingActivity

/**
 * Opens the settings screen.
 */
object OpenSettingsAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(SettingActivity::class.java)
    }
}
