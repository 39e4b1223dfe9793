/*
 * Checks the purchase page and the pro switch with no store. SkuCache is filled with two
 * subscriptions parsed from JSON, and the list must put the cheaper one first.
 * PurchaseManager.listener is swapped for a recorder to capture what launch reports, then restored
 * so the page's own listener gets results directly. There, state 2 leaves pro off, while state 1
 * turns it on and finishes the page.
 */
package com.teltatra.desktoppet.ui.iap

import adcore.AdManager
import app.billing.PurchaseListeners
import billing.PurchaseManager
import billing.PurchaseRequest
import billing.SkuCache
import com.android.billingclient.api.SkuDetails
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.ui.open
import layoutbinding.ListPanelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Intent

@RunWith(RobolectricTestRunner::class)
class IapTest {
    /**
     * The price text is the whole-dollar part of the micros, so 30_000_000 gives $30 and 2_000_000
     * gives $2; the doubled dollar sign puts a literal dollar before the template.
     */
    private fun sku(id: String, micros: Long) = SkuDetails(
        """{"productId":"$id","type":"subs","name":"$id","price":"$${micros / 1000000}","price_amount_micros":$micros,"price_currency_code":"USD"}"""
    )

    @Test
    fun buyingAnswersUnpaidAndOnlyAPurchasedResultTurnsProOn() {
        SkuCache.skuDetails = mutableListOf(sku("vip_year", 30_000_000), sku("vip_week", 2_000_000))
        val iap = open<IAPActivity>(Intent(app, IAPActivity::class.java).putExtra("type", "main"))
        // the cheapest product comes first and is the one bought
        assertEquals("vip_week", iap.adapter.data.map { (it as SkuDetails).sku }.first())
        (iap.vb as ListPanelBinding).titleText.performClick()
        // no store here: billing answers unpaid and the page stays
        assertFalse(AdManager.isPro())
        assertFalse(iap.isFinishing)
        // The page's listener is saved before being replaced so it can be put back for the result
        // checks below.
        val purchaseCallback = PurchaseManager.listener!!
        var answer: Pair<Int, Int>? = null
        PurchaseManager.listener = object : PurchaseListeners.PurchaseResultListener {
            override fun onPurchaseResult(responseCode: Int, purchaseState: Int) {
                answer = responseCode to purchaseState
            }
        }
        PurchaseManager.launch(PurchaseRequest(iap, iap.adapter.data[0] as SkuDetails))
        // With no store, launch reports a non-zero response code and purchase state 0 to the
        // recorder.
        assertNotEquals(0, answer!!.first)
        assertEquals(0, answer!!.second)

        PurchaseManager.listener = purchaseCallback
        PurchaseManager.listener!!.onPurchaseResult(0, 2)
        assertFalse(AdManager.isPro())
        PurchaseManager.listener!!.onPurchaseResult(0, 1)
        assertTrue(AdManager.isPro())
        assertTrue(iap.isFinishing)
    }
}
