/*
 * Opens the first beginner task screen after a first adoption, but only while the beginner task is
 * unfinished and the "training" config flag, which defaults to true, allows it.
 */
package com.teltatra.desktoppet.ui.list

import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import config.AdConfig
import app.prefs.AppPreferences
import com.blankj.utilcode.util.ActivityUtils

class BeginnerTaskLauncher(val detailActivity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        if (AppPreferences.isFirstAdopt &&
            !AppPreferences.isFinishBeginnerTask &&
            AdConfig.getBoolean("training", true)
        ) {
            ActivityUtils.startActivity(BeginnerTask1Activity::class.java)
            // The flag is cleared only after a launch, so the screen is not opened again on later
            // calls.
            AppPreferences.isFirstAdopt = false
        }
    }
}
