/*
 * Shows a two-column list of purchasable products read from SkuCache, sorted with SkuComparator
 * and fed to a SkuAdapter whose item selection goes to SkuSelectLambda. When the cache holds
 * nothing, the page shows a toast, registers itself in SkuCache.activity, submits a SkuLoadTask on
 * the Analytics executor and finishes at once. start() carries the caller's type string in the
 * intent, and init forwards it as the from parameter of the page-view event. onStart makes the
 * window draw edge to edge under a transparent status bar.
 */
package com.teltatra.desktoppet.ui.iap

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import billing.SkuCache
import billing.SkuLoadTask
import app.click.PermissionClickListener
import app.click.PopupClickListener
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ToastUtils
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.ListPanelBinding
import app.purchase.ui.SkuAdapter
import purchase.SkuComparator
import app.purchase.ui.SkuSelectLambda
import tasks.SkuLoader

class IAPActivity : BaseActivity<ViewBinding>() {
    /**
     * Created on first access, which happens only in the non-empty branch of init.
     */
    val adapter: SkuAdapter by lazy { SkuAdapter() }

    companion object {
        @JvmField
        val NO_VALUE = 0

        @JvmStatic
        fun start(context: Context, str: String?) {
            val intent = Intent(context, IAPActivity::class.java)
            // The extra may be null; init then logs a null from value.
            intent.putExtra("type", str)
            context.startActivity(intent)
        }
    }

    override fun init() {
        val list: MutableList<SkuDetails>? = SkuCache.skuDetails
        // A null list and an empty one are treated alike: both take the loading path and close the
        // page.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort(2131886585)
            try {
                // No products loaded yet: start loading them in the background
                val loader = SkuLoader.INSTANCE
                SkuCache.activity = this
                Analytics.executor().submit(SkuLoadTask(loader, 0))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // finish() does not return early, so the click listeners below are still attached
            // before the activity closes.
            finish()
        } else {
            val bundle = Bundle()
            bundle.putString("from", getIntent().getStringExtra("type"))
            Analytics.logEvent("IAPPageView", bundle)
            // Sorting is done in place on the list object held by SkuCache, so the cached order
            // changes too.
            list.sortWith(SkuComparator.INSTANCE)
            (vb as ListPanelBinding).recyclerView.setLayoutManager(GridLayoutManager(this, 2))
            (vb as ListPanelBinding).recyclerView.setAdapter(adapter)
            list[0]
            adapter.submitList(list)
            // Set after submitList; item selections are routed to SkuSelectLambda, which is given
            // this activity.
            adapter.onItemSelected = SkuSelectLambda(this)
        }
        (vb as ListPanelBinding).emptyText.setOnClickListener(PermissionClickListener(this, 2))
        (vb as ListPanelBinding).titleText.setOnClickListener(PopupClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        val window: Window = getWindow()
        val decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // setStatusBarColor below takes effect only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // With the layout flags above, the content shows through behind the status bar.
        window.setStatusBarColor(Color.TRANSPARENT)
    }

    /**
     * Returns a ListPanelBinding typed as ViewBinding, which is why init casts before reaching its
     * views; lookups stop at the first absent view, which the exception names.
     */
    override fun createBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(R.layout.list_panel, null, false)
        var missingId = R.id.back
        val imageView = ViewBindings.findChildViewById(inflate, R.id.back) as ImageView?
        if (imageView != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(inflate, R.id.recycler_view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.txt1
                val textView = ViewBindings.findChildViewById(inflate, R.id.txt1) as TextView?
                if (textView != null) {
                    missingId = R.id.txt2
                    val textView2 = ViewBindings.findChildViewById(inflate, R.id.txt2) as TextView?
                    if (textView2 != null) {
                        missingId = R.id.txt3
                        val textView3 = ViewBindings.findChildViewById(inflate, R.id.txt3) as TextView?
                        if (textView3 != null) {
                            missingId = R.id.txt4
                            val textView4 = ViewBindings.findChildViewById(inflate, R.id.txt4) as TextView?
                            if (textView4 != null) {
                                return ListPanelBinding(inflate as ConstraintLayout, imageView, recyclerView, textView, textView2, textView3, textView4)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(missingId)))
    }
}
