/*
 * Shows the second beginner mission page. init logs the view, goes fullscreen and sets btnMenu to
 * log a click and request the inter_mission2 interstitial, passing a NavigateToTask3Action for
 * this activity as the follow-up. onResume logs the mission2 trigger and fills flNative with a
 * native ad.
 */
package com.teltatra.desktoppet.ui.task

import analytics.Analytics
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import app.tasks.AdConstants
import app.ads.InterstitialManager
import beginner.NavigateToTask3Action
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.BeginnerTask2Binding

// Beginner mission 2 page.
class BeginnerTask2Activity : BaseActivity<BeginnerTask2Binding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Six views must resolve; id always holds the last id tried, so a null lookup reaches the
     * exception with that view's id.
     */
    override fun inflateBinding(): BeginnerTask2Binding {
        val view = layoutInflater.inflate(2131558617, null, false)
        var id = 2131362235
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = 2131362387
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flNative != null) {
                id = 2131362408
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (firstImage != null) {
                    id = 2131362409
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (secondImage != null) {
                        id = 2131363261
                        val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (firstText != null) {
                            id = 2131363290
                            val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (secondText != null) {
                                return BeginnerTask2Binding(
                                    view as ConstraintLayout, button, flNative, firstImage, secondImage,
                                    firstText, secondText
                                )
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("Mission2PageView")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The click event is logged first, and the interstitial request then carries the
        // navigation action, so leaving this page is handed to InterstitialManager and not done
        // here.
        binding.btnMenu.setOnClickListener {
            Analytics.logEvent("Mission2PageClick")
            InterstitialManager.showInterstitial(this, "inter_mission2", false, NavigateToTask3Action(this))
        }
    }
    /**
     * Repeated on each resume, so the native slot is requested again whenever the page comes back
     * into view.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_mission2")
        NativeAdManager.show(
            "MISSION2_NATIVE_SCENARIO_ID",
            binding.flNative,
            R.layout.native_ad_loader_test,
            R.layout.native_ad_loader,
            AdConstants.DEFAULT_CALLBACK
        )
    }
}
