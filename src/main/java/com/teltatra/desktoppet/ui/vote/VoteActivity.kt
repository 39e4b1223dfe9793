/*
 * Shows a vote page: it logs a page view, attaches click listeners built with this activity and
 * the code 6 to the two title texts, and fills a three-column grid with five vote icons through
 * one lazily created VoteAdapter. init reads binding, so it relies on createBinding having
 * produced it. createBinding looks up each required child by numeric id and throws if any is
 * absent. Every resume logs an ad trigger event and hides the container frame.
 */
package com.teltatra.desktoppet.ui.vote

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.PermissionClickListener
import app.click.PopupClickListener
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import analytics.Analytics
import layoutbinding.VoteBinding
import voting.VoteAdapter
import voting.VoteSelectionCallback

class VoteActivity : BaseActivity<VoteBinding>() {
    /**
     * Drawable ids in display order; the adapter receives one list entry per icon, five in all.
     */
    private val iconIds = arrayOf(R.drawable.ic_btn_vote1, R.drawable.ic_btn_vote2, R.drawable.ic_btn_vote3, R.drawable.ic_btn_vote4, R.drawable.ic_btn_vote5)
    /**
     * Created on first getAdapter call and reused, so every call in init configures the same
     * adapter instance.
     */
    private val adapterLazy by lazy { VoteAdapter() }
    override fun init() {
        Analytics.logEvent("VotePageView")
        binding.subtitleText.setOnClickListener(PermissionClickListener(this@VoteActivity, 6))
        binding.titleText.setOnClickListener(PopupClickListener(this@VoteActivity, 6))
        binding.recyclerView.adapter = getAdapter()
        // With 3 spans, the 5 icons lay out as a full row of three followed by a row of two.
        binding.recyclerView.layoutManager = GridLayoutManager(this@VoteActivity, 3)
        getAdapter().submitList(iconIds.toList())
        getAdapter().callback = VoteSelectionCallback.INSTANCE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): VoteBinding {
        // Inflated without a parent, so the root is not attached to any container here.
        val view = layoutInflater.inflate(2131558446, null, false)
        // id always holds the id being looked up next; when a lookup returns null, control falls
        // out of the nesting with id still naming the missing view.
        var id = 2131362331
        val statusBarView = ViewBindings.findChildViewById<View>(view, 2131362331)
        if (statusBarView != null) {
            id = 2131362387
            val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
            if (container != null) {
                id = 2131362835
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362835)
                if (recyclerView != null) {
                    id = 2131363262
                    val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363262)
                    if (textView1 != null) {
                        id = 2131363268
                        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363268)
                        if (textView2 != null) {
                            id = 2131363271
                            val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363271)
                            if (textView3 != null) {
                                id = 2131363305
                                val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363305)
                                if (textView4 != null) {
                                    id = 2131363309
                                    val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131363309)
                                    if (textView5 != null) {
                                        // Reached only when all eight children were found; the
                                        // root must be a ConstraintLayout and views are passed in
                                        // lookup order.
                                        return VoteBinding(view as ConstraintLayout, statusBarView, container, recyclerView,
                                            textView1, textView2, textView3, textView4, textView5)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; for example, if the RecyclerView lookup
        // fails, id holds the third id and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getAdapter(): VoteAdapter {
        return adapterLazy
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("NativeBannerADTrigger", Bundle().apply {
            putString("scene", "native_banner_vote")
        })
        // Hidden on every resume, after the trigger event is logged, whatever its previous
        // visibility.
        binding.container.visibility = View.GONE
    }
}
