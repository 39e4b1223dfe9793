package ads

/** Settings of the ad SDK, built once by App at start. */
class AdConfig(
    val appId: String,
    val appKey: String,
    val sdkKey: String,
    val placementId: String,
    val channel: String,
    val userId: String,
    val debug: Boolean,
) {
    class Builder {
        var appId = ""
        var appKey = ""
        var sdkKey = ""
        var placementId = ""
        var channel = ""
        var userId = ""
        var debug = false

        fun build() = AdConfig(appId, appKey, sdkKey, placementId, channel, userId, debug)
    }
}
