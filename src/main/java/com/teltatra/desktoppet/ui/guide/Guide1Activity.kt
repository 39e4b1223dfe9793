/*
 * Displays a page that logs a view event and, when its OK button is clicked, logs a click and
 * requests an interstitial whose callback opens Guide2Activity and finishes this page.
 * createBinding inflates the layout and requires six child views, throwing if any is absent.
 * onResume loads a native ad into the flNative container each time the page comes to the
 * foreground. A back key-down is kept from the superclass.
 */
package com.teltatra.desktoppet.ui.guide

import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import analytics.Analytics
import app.ads.InterstitialManager
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import config.AdConfig
import layoutbinding.ActivityGuide1Binding

class Guide1Activity : BaseActivity<ActivityGuide1Binding>() {
    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    override fun init() {
        Analytics.logEvent("Guide1PageView")
        vb.okButton.setOnClickListener {
            Analytics.logEvent("Guide1PageClick")
            // Navigation sits inside the callback, so Guide2Activity opens only once
            // InterstitialManager invokes it; finish() then removes this page from the back stack.
            InterstitialManager.showInterstitial(this, "inter_guide1", false, {
                startActivity(Intent(this, Guide2Activity::class.java))
                finish()
            })
        }
    }

    override fun createBinding(): ActivityGuide1Binding {
        val rootView = layoutInflater.inflate(2131558435, null, false)
        // missingId is updated before each lookup, so if a lookup returns null the exception names
        // that view; for example, a missing ImageView leaves it at the ID used for the ImageView
        // lookup.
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
                                return ActivityGuide1Binding(rootView as ConstraintLayout, button, frameLayout, imageView, textView, textView2, textView3)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // recorded ID into its resource name for the message.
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
        NativeAdManager.logTrigger("native_guide1")
        var layoutId: Int
        var secondLayoutId: Int
        // The stable_native flag picks which pair of layout resources is passed to show; both
        // branches assign both IDs.
        if (AdConfig.isEnabled("stable_native")) {
            layoutId = 2131558625
            secondLayoutId = 2131558743
        } else {
            layoutId = 2131558622
            secondLayoutId = 2131558742
        }
        val frameLayout = vb.flNative
        NativeAdManager.show("f63365d8635ef1", frameLayout, layoutId, secondLayoutId,  AdConstants.DEFAULT_CALLBACK)
    }
}
