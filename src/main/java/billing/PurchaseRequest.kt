package billing

import android.app.Activity
import com.android.billingclient.api.SkuDetails

/** A product to buy, and the screen the billing flow starts from. */
class PurchaseRequest(val activity: Activity, val skuDetails: SkuDetails)
