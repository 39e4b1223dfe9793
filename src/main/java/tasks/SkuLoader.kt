package tasks

import billing.PurchaseManager
import billing.SkuCache
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

/** Loads the subscriptions' details from billing into [SkuCache]; the screen that asked gives the context. */
class SkuLoader {
    fun load() {
        val context = SkuCache.activity ?: return
        PurchaseManager.connect(context, { billing ->
            val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(SKUS).build()
            billing.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                    SkuCache.skuDetails = details.toMutableList()
                }
            }
        }, {})
    }

    companion object {
        @JvmField
        val INSTANCE = SkuLoader()

        /** The subscriptions on sale (the product ids are not in the code; these name them). */
        private val SKUS = listOf("vip_week", "vip_month", "vip_year")
    }
}
