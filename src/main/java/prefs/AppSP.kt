package prefs

import app.prefs.AppPreferences

/**
 * [AppPreferences] under the names App uses. [isUploadInstallFb] is "the install_fb event is sent" and
 * [isStartWorker] "the worker is started": both start false.
 */
object AppSP {
    var promoSource by AppPreferences::promoSource
    var promoCampaignPref by AppPreferences::promoCampaign
    var promoAdgroupPref by AppPreferences::promoAdgroup
    var promoCreativePref by AppPreferences::promoCreative
    var isUploadInstallFb by AppPreferences::isUploadInstallFb
    var isStartWorker by AppPreferences::isStartWorker
}
