package app.ui.main

import com.teltatra.desktoppet.ui.setting.SettingActivity

/**
 * Opens the settings screen.
 */
object OpenSettingsAction : () -> Unit {
    /**
     * Holds no state, so one object instance serves every caller.
     */
    override fun invoke() {
        com.blankj.utilcode.util.a_2.c(SettingActivity::class.java)
    }
}
