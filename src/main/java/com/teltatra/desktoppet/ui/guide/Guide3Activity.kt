/*
 * Third page in the sequence, with the same structure as Guide2Activity: init logs a view event
 * and sends actionButton clicks to a ShareClickListener built with this activity and 1.
 * createBinding inflates this page's layout and requires six typed child views. onResume logs the
 * native_guide3 trigger and shows a native ad in flNative using this page's ad unit string.
 * Key-down events for back return false without reaching the superclass.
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
import app.click.ShareClickListener
import com.teltatra.common.base.BaseActivity
import config.AdConfig
import layoutbinding.ActivityGuide3Binding
import app.tasks.AdConstants

class Guide3Activity : BaseActivity<ActivityGuide3Binding>() {
    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    override fun init() {
        Analytics.logEvent("Guide3PageView")
        // The button's behaviour depends entirely on ShareClickListener; the page passes itself
        // and the argument 1.
        vb.actionButton.setOnClickListener(ShareClickListener(this, 1))
    }

    override fun createBinding(): ActivityGuide3Binding {
        val rootView = layoutInflater.inflate(2131558437, null, false)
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
                                // rootView is cast to ConstraintLayout, so the layout's root must
                                // be that class; every other view has already passed a null check
                                // by this point.
                                return ActivityGuide3Binding(rootView as ConstraintLayout, button, frameLayout, imageView, textView, textView2, textView3)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is ignored on this page
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false marks the back key-down as unhandled, and because super is skipped
            // the superclass handler never sees it; all other keys reach super.onKeyDown below.
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_guide3")
        var layoutId: Int
        var secondLayoutId: Int
        // Both branches fill layoutId and secondLayoutId, so show always receives a pair matched
        // to the current stable_native setting.
        if (AdConfig.isEnabled("stable_native")) {
            layoutId = 2131558625
            secondLayoutId = 2131558743
        } else {
            layoutId = 2131558622
            secondLayoutId = 2131558742
        }
        val frameLayout = vb.flNative
        NativeAdManager.show("f63365d8e3989b", frameLayout, layoutId, secondLayoutId, AdConstants.DEFAULT_CALLBACK)
    }
}
