package adcore

import config.AdConfig

/**
 * Placements, AdMob unit ids, show and click counters, and the pro flag (ads removed) under each name its callers use.
 */
object AdManager {
    /** Full-screen and native AdMob impressions so far. */
    @JvmField
    var impressionCount = 0

    /** Set once the ad SDK has started AdMob. */
    @JvmField
    var admobReady = false

    /** A placement may request and show ads unless the user is pro. */
    @JvmStatic
    fun isEnabled(placement: String?): Boolean = !placement.isNullOrEmpty() && !isAdsRemoved()

    @JvmStatic
    fun canRequest(placement: String?) = isEnabled(placement)

    @JvmStatic
    fun isPlacementEnabled(placement: String?) = isEnabled(placement)

    @JvmStatic
    fun isPlacementValid(placement: String?) = isEnabled(placement)

    @JvmStatic
    fun isNetworkAvailable(placement: String?) = isEnabled(placement)

    /** The AdMob unit id configured under key, or "" when there is none. */
    @JvmStatic
    fun getAdUnitId(key: String): String = AdConfig.getJson().optString(key, "")

    @JvmStatic
    fun getAdId(key: String) = getAdUnitId(key)

    @JvmStatic
    fun getAdmobUnitId(key: String) = getAdUnitId(key)

    @JvmStatic
    fun isAdmobEnabled(): Boolean = admobReady

    @JvmStatic
    fun isAdMobEnabled() = isAdmobEnabled()

    @JvmStatic
    fun isAdmobAvailable() = isAdmobEnabled()

    @JvmStatic
    fun canUseAdmob() = isAdmobEnabled()

    @JvmStatic
    fun recordShow(placement: String) = count(placement + "_show_count")

    @JvmStatic
    fun recordImpression(placement: String) = recordShow(placement)

    @JvmStatic
    fun recordClick(placement: String) = count(placement + "_click_count")

    private fun count(key: String) {
        val prefs = AdPrefs.prefs()
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    @JvmStatic
    fun isAdsRemoved(): Boolean = AdPrefs.adFree.isActive()

    @JvmStatic
    fun isAvailable() = isAdsRemoved()

    @JvmStatic
    fun isPro() = isAdsRemoved()

    @JvmStatic
    fun isVip() = isAdsRemoved()

    /** Whether the user has a purchase to manage. */
    @JvmStatic
    fun isReady() = isAdsRemoved()

    @JvmStatic
    fun setAdFree(adFree: Boolean) = AdPrefs.adFree.set(adFree)
}
