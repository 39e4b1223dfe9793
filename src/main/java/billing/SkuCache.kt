package billing

import android.annotation.SuppressLint
import android.app.Activity
import com.android.billingclient.api.SkuDetails

/** The products loaded from billing, and the screen that asked for them. */
@SuppressLint("StaticFieldLeak")
object SkuCache {
    @Volatile
    var skuDetails: MutableList<SkuDetails>? = null

    var activity: Activity? = null
}
