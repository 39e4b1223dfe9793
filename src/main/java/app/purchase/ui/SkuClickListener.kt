package app.purchase.ui

import android.view.View
import com.android.billingclient.api.SkuDetails

/** Selects the tapped product: its row is shown checked and the adapter's listener hears of it. */
class SkuClickListener(
    private val adapter: SkuAdapter,
    private val position: Int,
    private val item: SkuDetails,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.onItemSelected?.invoke(item)
    }
}
