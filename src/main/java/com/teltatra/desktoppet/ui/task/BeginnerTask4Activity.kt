/*
 * Shows the last beginner mission page and ends the beginner flow. init logs the view, goes
 * fullscreen and attaches ActionClickListener to btnLater and BuddyClickListener to btnAction. The
 * back key is intercepted: it requests the inter_mission4 interstitial with a lambda that marks
 * the beginner tasks finished in AppPreferences and closes the activity. onResume logs the
 * mission4 trigger and fills flNative.
 */
package com.teltatra.desktoppet.ui.task

import analytics.Analytics
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialManager
import app.ads.NativeAdManager
import app.buddy.callbacks.BuddyClickListener
import app.click.ActionClickListener
import app.prefs.AppPreferences
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.BeginnerTask4Binding

// Beginner mission 4 page.
class BeginnerTask4Activity : BaseActivity<BeginnerTask4Binding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Ten views must be found; id is reassigned before every lookup, so the thrown message names
     * the one that failed.
     */
    override fun inflateBinding(): BeginnerTask4Binding {
        val view = layoutInflater.inflate(2131558619, null, false)
        var id = 2131362220
        val firstButton = ViewBindings.findChildViewById<Button>(view, id)
        if (firstButton != null) {
            id = 2131362222
            val secondButton = ViewBindings.findChildViewById<Button>(view, id)
            if (secondButton != null) {
                id = 2131362275
                val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (innerLayout != null) {
                    id = 2131362387
                    val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (flNative != null) {
                        id = 2131362408
                        val firstImage = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (firstImage != null) {
                            id = 2131362451
                            val secondImage = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (secondImage != null) {
                                id = 2131362464
                                val thirdImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (thirdImage != null) {
                                    id = 2131362466
                                    val fourthImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (fourthImage != null) {
                                        id = 2131363258
                                        val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (firstText != null) {
                                            id = 2131363261
                                            val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (secondText != null) {
                                                return BeginnerTask4Binding(
                                                    view as ConstraintLayout, firstButton, secondButton, innerLayout,
                                                    flNative, firstImage, secondImage, thirdImage, fourthImage,
                                                    firstText, secondText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("Mission4PageView")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding.btnLater.setOnClickListener(ActionClickListener(this@BeginnerTask4Activity, 4))
        binding.btnAction.setOnClickListener(BuddyClickListener(this@BeginnerTask4Activity, 3))
    }

    /**
     * Back key-downs never reach super, so the default back action does not close the page; the
     * method returns false, and the page closes only when InterstitialManager runs the lambda.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if(event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back key-down makes its own showInterstitial call.
            InterstitialManager.showInterstitial(this, "inter_mission4", false) {
                // The flag is written before finish(), so any code that reads isFinishBeginnerTask
                // after this page closes sees it set.
                AppPreferences.isFinishBeginnerTask = true
                finish()
            }

            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Requests the native slot again on every resume, using the regular loader layouts.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_mission4")

        NativeAdManager.show(
            "MISSION4_NATIVE_SCENARIO_ID",
            binding.flNative,
            R.layout.native_ad_loader_test,
            R.layout.native_ad_loader,
            AdConstants.DEFAULT_CALLBACK
        )
    }
}
