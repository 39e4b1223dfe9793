package config

import org.json.JSONObject

/**
 * The app's one remote config: ad switches, AdMob unit ids, click limits and feature switches, as one JSON object.
 * Nothing fetches it here, so it stays empty and every key answers the default its caller gives.
 */
object AdConfig {
    private val json = JSONObject()

    /** Forces the AdMob path with Google's test units, whatever the switches say. */
    @JvmField
    var testMode = false

    /** In test mode, keeps the configured rewarded-interstitial unit instead of Google's test unit. */
    @JvmField
    var useRealInterstitial = false

    val isDebugForceShow get() = testMode
    val useFallback get() = testMode

    @JvmStatic
    fun getJson(): JSONObject = json

    @JvmStatic
    fun get(): JSONObject = json

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = json.optBoolean(key, default)

    /** A switch missing from the config is off. */
    @JvmStatic
    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    @JvmStatic
    fun get(key: String, default: Boolean): Boolean = getBoolean(key, default)

    @JvmStatic
    fun isEnabled(key: String): Boolean = getBoolean(key)

    @JvmStatic
    fun isSwitchOn(key: String, default: Boolean): Boolean = getBoolean(key, default)

    /** Whether a loading dialog shows for 1.5 s before a TopOn interstitial or rewarded video. */
    @JvmStatic
    fun isLoadingDialogEnabled(): Boolean = getBoolean("loading_dialog")
}
