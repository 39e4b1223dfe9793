package app.billing

/** What a purchase flow tells the app. */
interface PurchaseListeners {
    /** Told the billing response code and, for a purchase, its state (Purchase.PurchaseState; 0 when there is none). */
    interface PurchaseResultListener {
        fun onPurchaseResult(responseCode: Int, purchaseState: Int)
    }
}
