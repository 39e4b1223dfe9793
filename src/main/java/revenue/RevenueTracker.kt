package revenue

import adcore.AdPrefs

/** Adds up the ad revenue reported by shown ads, kept in the ad preferences. */
object RevenueTracker {
    @JvmStatic
    fun trackRevenue(revenue: Double?) {
        if (revenue == null) return
        val prefs = AdPrefs.prefs()
        val total = (prefs.getString("total_revenue", null)?.toDouble() ?: 0.0) + revenue
        prefs.edit().putString("total_revenue", total.toString()).apply()
    }

    @JvmStatic
    fun track(revenue: Double?) = trackRevenue(revenue)

    @JvmStatic
    fun addRevenue(revenue: Double?) = trackRevenue(revenue)
}
