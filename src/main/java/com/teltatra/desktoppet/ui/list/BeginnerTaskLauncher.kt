package com.teltatra.desktoppet.ui.list

import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity
import config.AdConfig
import app.prefs.AppPreferences

class BeginnerTaskLauncher(val detailActivity: BuddyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Launches once per first adoption, because the flag is cleared afterwards; "training"
        // defaults to true.
        if (AppPreferences.firstAdoptPref &&
            !AppPreferences.isFinishBeginnerTask2() &&
            AdConfig.getBoolean("training", true)
        ) {
            com.blankj.utilcode.util.a_2.c(BeginnerTask1Activity::class.java)
            AppPreferences.firstAdoptPref = false
        }
    }
}
