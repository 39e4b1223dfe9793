package app.ads

import android.annotation.SuppressLint
import adapi.InterstitialAdApi

@SuppressLint("StaticFieldLeak")
object OpenAdHolder {
    /**
     * One shared slot for the process; it stays null until a screen creates the ad.
     */
    @JvmField
    var ad: InterstitialAdApi? = null
}
