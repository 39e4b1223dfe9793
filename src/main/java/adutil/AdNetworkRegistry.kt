package adutil

import adcore.AdPrefs
import org.json.JSONObject

/**
 * The ad networks whose clicks are counted, by TopOn network firm id (none are listed here), and the map of networks
 * banned after too many clicks, kept as JSON in the ad preferences.
 */
object AdNetworkRegistry {
    private val networkNames = HashMap<Int, String>()
    private var customMap: MutableMap<String, Any>? = null

    @JvmStatic
    fun getNetworkNames(): MutableMap<Int, String> = networkNames

    /** The network's name, or its firm id when it is not listed. */
    @JvmStatic
    fun networkName(firmId: Int): String = networkNames[firmId] ?: firmId.toString()

    @JvmStatic
    @Synchronized
    fun getCustomMap(): MutableMap<String, Any> = customMap ?: HashMap<String, Any>().also { map ->
        val saved = JSONObject(AdPrefs.prefs().getString("ad_sdk_custom_map_json", "{}") ?: "{}")
        saved.keys().forEach { map[it] = saved.get(it) }
        customMap = map
    }
}
