package adcore

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/** The ads' own preferences: the ad-free (pro) purchase, click and show counters, the network ban map. */
object AdPrefs {
    @JvmStatic
    fun prefs(): SharedPreferences = Utils.getApp().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

    /** Writes pending changes to disk now. */
    @JvmStatic
    fun flush() {
        prefs().edit().commit()
    }

    /** The pro purchase: it removes ads. Stored; only a purchase sets it. */
    @JvmField
    val adFree = AdFree()

    @JvmField
    val current = adFree

    class AdFree {
        fun isActive(): Boolean = prefs().getBoolean("ad_free", false)

        fun isExhausted(): Boolean = isActive()

        fun set(active: Boolean) {
            prefs().edit().putBoolean("ad_free", active).apply()
        }
    }
}
