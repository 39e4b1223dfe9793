package prefs

import app.prefs.AppPreferences

/**
 * [AppPreferences] under the names App uses. [firstLaunch] is "the install_fb event is sent" and
 * [firstAddBuddy] "the worker is started": both start false.
 */
object AppSP {
    var promoSource by AppPreferences::promoSource
    var promoCampaignPref by AppPreferences::promoCampaign
    var promoAdgroupPref by AppPreferences::promoAdgroup
    var promoCreativePref by AppPreferences::promoCreative
    var firstLaunch by AppPreferences::isUploadInstallFb
    var firstAddBuddy by AppPreferences::isStartWorker
}
