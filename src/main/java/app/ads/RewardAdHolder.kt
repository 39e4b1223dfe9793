package app.ads

import android.annotation.SuppressLint
import ads.show.RewardAdApi

@SuppressLint("StaticFieldLeak")
object RewardAdHolder {
    /**
     * One shared slot for the process; it stays null until assigned.
     */
    @JvmField
    var ad: RewardAdApi? = null
}
