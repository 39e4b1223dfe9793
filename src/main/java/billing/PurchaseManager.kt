/*
 * Starts Google Play purchases and passes every outcome to listener as a response code plus a
 * purchase state. launch goes through connect, which builds one shared BillingClient on first use
 * with this object as its purchase listener, then runs the flow once the client is ready. A failed
 * connection or a flow that does not start is reported at once. Results of a started flow arrive
 * later in onPurchasesUpdated. Both of these paths go through report, so listener has to be set
 * before results come in or they are dropped.
 */
package billing

import android.content.Context
import app.billing.PurchaseListeners
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Buys through Google Play Billing. Each result, paid or not, goes to [listener]; where Play is
 * absent the connection fails and the purchase answers unpaid.
 */
object PurchaseManager : PurchasesUpdatedListener {
    @JvmField
    var listener: PurchaseListeners.PurchaseResultListener? = null

    /**
     * Built by the first connect and reused by every later call; it is made from the application
     * context, not the activity.
     */
    private var client: BillingClient? = null

    /** Runs [onReady] once the billing client is connected, or hands the failing response code to [onFailed]. */
    fun connect(context: Context, onReady: (BillingClient) -> Unit, onFailed: (Int) -> Unit) {
        // setListener(this) sends every purchase update from Play into onPurchasesUpdated.
        val billing = client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this).enablePendingPurchases().build().also { client = it }
        // A client that is already connected skips startConnection and runs onReady right away, on
        // the calling thread.
        if (billing.isReady) {
            onReady(billing)
            return
        }
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onReady(billing) else onFailed(result.responseCode)
            }

            // A lost connection is not reported; a later connect starts the connection again when
            // the client is not ready.
            override fun onBillingServiceDisconnected() {}
        })
    }

    @JvmStatic
    fun launch(request: PurchaseRequest) {
        connect(request.activity, { billing ->
            val params = BillingFlowParams.newBuilder().setSkuDetails(request.skuDetails).build()
            val result = billing.launchBillingFlow(request.activity, params)
            // Only a flow that fails to start is reported here; a started flow reports through
            // onPurchasesUpdated.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) report(result.responseCode, null)
        }, { code -> report(code, null) })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A null or empty list still gives one report with no purchase; otherwise each purchase is
        // reported with the same response code.
        if (purchases.isNullOrEmpty()) report(result.responseCode, null)
        else purchases.forEach { report(result.responseCode, it) }
    }

    private fun report(responseCode: Int, purchase: Purchase?) {
        // Without a purchase the state sent is UNSPECIFIED_STATE.
        listener?.onPurchaseResult(responseCode, purchase?.purchaseState ?: Purchase.PurchaseState.UNSPECIFIED_STATE)
    }
}
