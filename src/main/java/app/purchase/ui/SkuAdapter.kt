/*
 * Lists billing SkuDetails as selectable rows. createBinding inflates sku_item and collects its
 * five views into a SkuItemBinding. convert fills each row with the name from the product's
 * original JSON, the introductory or regular price, and a price line. The row at selectedIndex is
 * shown selected with a check icon, and every other row is shown unselected. Each row's click goes
 * to a SkuClickListener holding the adapter, the row position and the item.
 */
package app.purchase.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.BaseBindingAdapter
import com.android.billingclient.api.SkuDetails
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.R
import layoutbinding.SkuItemBinding
import org.json.JSONObject

class SkuAdapter : BaseBindingAdapter<Any, ViewBinding>() {
    /**
     * Position of the selected row; 0 selects the first row until it is changed.
     */
    @JvmField
    var selectedIndex = 0
    var onItemSelected: ((SkuDetails) -> Unit)? = null

    override fun convert(viewHolder: VBViewHolder<ViewBinding>, product: Any) {
        // Items must be SkuDetails; any other type throws ClassCastException here.
        val item = product as SkuDetails
        val metadata = JSONObject(item.originalJson)
        val binding = viewHolder.binding as SkuItemBinding

        // optString yields an empty string when the JSON has no name field.
        binding.nameText.setText(metadata.optString("name"))
        // Shows the introductory price when it is non-empty, otherwise the regular price.
        val introText = item.introductoryPrice.takeUnless { it.isNullOrEmpty() } ?: item.price
        binding.introPriceText.setText(introText)
        // A price of 4.99 and the name Monthly give the billing_price label followed by " 4.99 /
        // Monthly".
        binding.priceText.setText(context.getString(R.string.billing_price) + " " +
            item.price + " / " + metadata.optString("name"))

        // Holds the item's position in the adapter's data, which is the value selectedIndex is
        // compared with.
        val productId = getItemPosition(item)
        if (selectedIndex == productId) {
            binding.nameText.setSelected(true)
            binding.introPriceText.setSelected(true)
            binding.badge.setSelected(true)
            binding.priceText.setSelected(true)
            binding.icon.setImageResource(R.drawable.ic_selector_check)
        } else {
            binding.nameText.setSelected(false)
            binding.introPriceText.setSelected(false)
            binding.badge.setSelected(false)
            binding.priceText.setSelected(false)
            binding.icon.setImageResource(R.drawable.ic_selector_uncheck)
        }

        // The listener is rebuilt on every bind, so it carries the row's current position and
        // item.
        viewHolder.itemView.setOnClickListener(
            SkuClickListener(this, productId, item))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // attachToRoot false leaves attaching the row to the list.
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.sku_item, parent, false)
        // Looks up icon, badge, name, introPrice and price in that order; the first one missing
        // throws NullPointerException naming its resource.
        val checkIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.icon)
        if (checkIcon == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                root.resources.getResourceName(R.id.icon)))
        } else {
            val badge = ViewBindings.findChildViewById<TextView>(root, R.id.badge)
            if (badge == null) {
                throw NullPointerException("Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.badge)))
            } else {
                val nameText = ViewBindings.findChildViewById<TextView>(root, R.id.name)
                if (nameText == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.name)))
                } else {
                    val introPriceText = ViewBindings.findChildViewById<TextView>(root, R.id.introPrice)
                    if (introPriceText == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            root.resources.getResourceName(R.id.introPrice)))
                    } else {
                        val priceText = ViewBindings.findChildViewById<TextView>(root, R.id.price)
                        return if (priceText == null) {
                            throw NullPointerException("Missing required view with ID: ".plus(
                                root.resources.getResourceName(R.id.price)))
                        } else {
                            // The root is cast to ConstraintLayout, so the root of sku_item must
                            // be one.
                            SkuItemBinding(
                                root as ConstraintLayout, checkIcon, badge,
                                nameText, introPriceText, priceText)
                        }
                    }
                }
            }
        }
    }
}
