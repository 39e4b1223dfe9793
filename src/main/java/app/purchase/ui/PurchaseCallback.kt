/*
 * Handles a purchase result. Only the status and name pair (0, 1) marks the app ad-free through
 * AdManager, shows a success toast and finishes the IAPActivity; all other pairs are ignored.
 */
package app.purchase.ui

import adcore.AdManager
import app.billing.PurchaseListeners
import com.blankj.utilcode.util.ToastUtils
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.ui.iap.IAPActivity

class PurchaseCallback(val activity: IAPActivity) : PurchaseListeners.PurchaseResultListener {
    override fun onPurchaseResult(purchaseStatus: Int, purchaseName: Int) {
        // 只处理 (0, 1) 这一组结果：记录状态、提示并关闭页面
        if (purchaseStatus == 0 && purchaseName == 1) {
            AdManager.setAdFree(true)
            ToastUtils.showShort(R.string.purchase_success)
            activity.finish()
        }
    }
}
