/*
 * Fourth page of the sequence, built like Guide2Activity and Guide3Activity. init logs
 * Guide4PageView and attaches a CropSaveClickListener, created with this activity and 2, to
 * actionButton. createBinding inflates this page's own layout and requires the same six views.
 * onResume shows a native ad in flNative with this page's own ad unit string and trigger name, and
 * back key-downs are answered with false instead of reaching the superclass.
 */
package com.teltatra.desktoppet.ui.guide

import android.view.KeyEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import analytics.Analytics
import app.click.CropSaveClickListener
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import config.AdConfig
import layoutbinding.ActivityGuide4Binding

class Guide4Activity : BaseActivity<ActivityGuide4Binding>() {
    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    override fun init() {
        Analytics.logEvent("Guide4PageView")
        // The listener receives the activity itself; any navigation or work after the click
        // happens inside CropSaveClickListener.
        vb.actionButton.setOnClickListener(CropSaveClickListener(this, 2))
    }

    override fun createBinding(): ActivityGuide4Binding {
        val rootView = layoutInflater.inflate(2131558438, null, false)
        // Holds the ID of the view currently being looked up; it only moves forward, so at the
        // throw it identifies the first view that was not found.
        var missingId = 2131362235
        val button = ViewBindings.findChildViewById(rootView, 2131362235) as Button?
        if (button != null) {
            missingId = 2131362387
            val frameLayout = ViewBindings.findChildViewById(rootView, 2131362387) as FrameLayout?
            if (frameLayout != null) {
                missingId = 2131362475
                val imageView = ViewBindings.findChildViewById(rootView, 2131362475) as ImageView?
                if (imageView != null) {
                    missingId = 2131363261
                    val textView = ViewBindings.findChildViewById(rootView, 2131363261) as TextView?
                    if (textView != null) {
                        missingId = 2131363268
                        val textView2 = ViewBindings.findChildViewById(rootView, 2131363268) as TextView?
                        if (textView2 != null) {
                            missingId = 2131363309
                            val textView3 = ViewBindings.findChildViewById(rootView, 2131363309) as TextView?
                            if (textView3 != null) {
                                return ActivityGuide4Binding(rootView as ConstraintLayout, button, frameLayout, imageView, textView, textView2, textView3)
                            }
                        }
                    }
                }
            }
        }
        // Thrown instead of returning, so no binding is ever built with a missing view; the
        // message resolves missingId to its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is ignored on this page
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_guide4")
        var layoutId: Int
        var secondLayoutId: Int
        // Evaluated on every resume rather than once in init, so the chosen layout pair follows
        // the flag's value at each resume.
        if (AdConfig.isEnabled("stable_native")) {
            layoutId = 2131558625
            secondLayoutId = 2131558743
        } else {
            layoutId = 2131558622
            secondLayoutId = 2131558742
        }
        val frameLayout = vb.flNative
        NativeAdManager.show("f63365d9462cf5", frameLayout, layoutId, secondLayoutId, AdConstants.DEFAULT_CALLBACK)
    }
}
