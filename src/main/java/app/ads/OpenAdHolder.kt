package app.ads

import android.annotation.SuppressLint
import adapi.InterstitialAdApi

@SuppressLint("StaticFieldLeak")
object OpenAdHolder {
    /**
     * InterstitialManager casts this to InterstitialAdManager, so only that type may be stored.
     */
    @JvmField
    var ad: InterstitialAdApi? = null
}
