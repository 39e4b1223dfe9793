/*
 * Displays the second page of the same sequence. It logs a view event on init and hands clicks on
 * actionButton to an ActionClickListener built with this activity and the value 2. On every resume
 * it refreshes a native ad in flNative, using a layout pair chosen by the stable_native flag.
 * createBinding looks up the same six views as Guide1Activity in its own layout and throws naming
 * the first one it cannot find, and back key-downs are not forwarded to the superclass.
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
import app.click.ActionClickListener
import com.teltatra.common.base.BaseActivity
import config.AdConfig
import layoutbinding.ActivityGuide2Binding
import app.tasks.AdConstants

class Guide2Activity : BaseActivity<ActivityGuide2Binding>() {
    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    override fun init() {
        Analytics.logEvent("Guide2PageView")
        // What the click does is decided by ActionClickListener; this page only passes itself and
        // the argument 2.
        vb.actionButton.setOnClickListener(ActionClickListener(this, 2))
    }

    /**
     * Views are checked in a fixed order and the first null ends the chain; because each result is
     * cast to a widget type, a view of another class fails with ClassCastException rather than
     * reaching the throw.
     */
    override fun createBinding(): ActivityGuide2Binding {
        val rootView = layoutInflater.inflate(2131558436, null, false)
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
                                return ActivityGuide2Binding(rootView as ConstraintLayout, button, frameLayout, imageView, textView, textView2, textView3)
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
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // logTrigger runs before show on every resume, so each return to this page repeats both
        // calls.
        NativeAdManager.logTrigger("native_guide2")
        var layoutId: Int
        var secondLayoutId: Int
        if (AdConfig.isEnabled("stable_native")) {
            layoutId = 2131558625
            secondLayoutId = 2131558743
        } else {
            layoutId = 2131558622
            secondLayoutId = 2131558742
        }
        val frameLayout = vb.flNative
        NativeAdManager.show("f63365d8a5ec66", frameLayout, layoutId, secondLayoutId, AdConstants.DEFAULT_CALLBACK)
    }
}
