/*
 * Holds the process-wide reward ad, null until something assigns it.
 */
package app.ads

import android.annotation.SuppressLint
import adapi.RewardAdApi

@SuppressLint("StaticFieldLeak")
object RewardAdHolder {
    @JvmField
    var ad: RewardAdApi? = null
}
