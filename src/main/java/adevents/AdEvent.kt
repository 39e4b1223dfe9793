/*
 * Callers fill an AdEventParams, call build to wrap it in an AdEvent, and read it back with toMap,
 * which copies every field into a new Bundle under fixed snake_case keys. The event keeps the
 * params object itself, so changes made to it after build show up in later toMap calls.
 */
package adevents

import android.os.Bundle

/**
 * One ad event (request, load, fill, show, click, revenue, failure) as the ad-event bridge sends it.
 */
class AdEvent(private val params: AdEventParams) {
    fun toMap(): Bundle = Bundle().apply {
        putString("platform", params.platform)
        putString("ad_format", params.adFormat)
        putInt("ad_type", params.adTypeCode)
        putString("network_name", params.networkName)
        // Extra goes in as its toString text, or null when unset.
        putString("extra", params.extra?.toString())
        putString("scenario_id", params.scenarioId)
        putString("ad_unit_id", params.adUnitId)
        putInt("error_code", params.errorCode)
        putString("error_message", params.errorMessage)
        putLong("fill_time", params.fillTime)
        putInt("status", params.status)
        putLong("request_time", params.requestTime)
        // Only revenue is left out when unset; every other key is always present, holding null or
        // zero when its field was not set.
        params.revenue?.let { putDouble("revenue", it) }
        putString("currency", params.currency)
    }

    /**
     * Like toParams, builds a new Bundle on each call.
     */
    fun toBundle() = toMap()

    fun toParams() = toMap()

    class AdEventParams {
        @JvmField var platform: String? = null
        @JvmField var adFormat: String? = null
        @JvmField var adTypeCode = 0
        @JvmField var networkName: String? = null
        @JvmField var extra: Any? = null
        @JvmField var scenarioId: String? = null
        @JvmField var adUnitId: String? = null
        @JvmField var errorCode = 0
        @JvmField var errorMessage: String? = null
        /** Seconds from request to fill. */
        @JvmField var fillTime = 0L
        @JvmField var status = 0
        /** When the request went out, in seconds. */
        @JvmField var requestTime = 0L
        @JvmField var revenue: Double? = null
        @JvmField var currency: String? = null

        fun build() = AdEvent(this)
    }
}
