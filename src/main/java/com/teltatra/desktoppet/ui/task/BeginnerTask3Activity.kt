/*
 * Shows the third beginner mission page with a reward line and a Lottie animation. inflateBinding
 * requires twelve views. init logs the view, goes fullscreen and makes btnClose log a click and
 * request the inter_mission3 interstitial, with a NavigateToTask4Action as the follow-up. It then
 * builds the reward text from two string resources and starts the animation from assets. onResume
 * logs the mission3 trigger and fills flNative.
 */
package com.teltatra.desktoppet.ui.task

import analytics.Analytics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import app.tasks.AdConstants
import com.airbnb.lottie.LottieAnimationView
import app.ads.InterstitialManager
import beginner.NavigateToTask4Action
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.BeginnerTask3Binding

// Beginner mission 3 page.
class BeginnerTask3Activity : BaseActivity<BeginnerTask3Binding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Twelve lookups run in a fixed order; the first one that returns null leaves its id in id,
     * which the exception below turns into a resource name.
     */
    override fun inflateBinding(): BeginnerTask3Binding {
        val view = layoutInflater.inflate(2131558618, null, false)
        var id = 2131361928
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (lottieView != null) {
            id = 2131362235
            val button = ViewBindings.findChildViewById<Button>(view, id)
            if (button != null) {
                id = 2131362251
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (firstImage != null) {
                    id = 2131362273
                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (innerLayout != null) {
                        id = 2131362385
                        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (frameLayout != null) {
                            id = 2131362387
                            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
                            if (flNative != null) {
                                id = 2131362408
                                val secondImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (secondImage != null) {
                                    id = 2131362885
                                    val firstView = ViewBindings.findChildViewById<View>(view, id)
                                    if (firstView != null) {
                                        id = 2131362886
                                        val secondView = ViewBindings.findChildViewById<View>(view, id)
                                        if (secondView != null) {
                                            id = 2131363261
                                            val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (firstText != null) {
                                                id = 2131363285
                                                val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (secondText != null) {
                                                    id = 2131363290
                                                    val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (thirdText != null) {
                                                        return BeginnerTask3Binding(
                                                            view as ConstraintLayout, lottieView, button, firstImage,
                                                            innerLayout, frameLayout, flNative, secondImage,
                                                            firstView, secondView, firstText, secondText, thirdText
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
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("Mission3PageView")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The close button does not finish the page itself; it only passes NavigateToTask4Action
        // to InterstitialManager, so whether and when the next step runs depends on that call.
        binding.btnClose.setOnClickListener {
            Analytics.logEvent("Mission3PageClick")
            // Each tap calls showInterstitial again with the same placement name, flag and a new
            // action.
            InterstitialManager.showInterstitial(this, "inter_mission3", false, NavigateToTask4Action(this))
        }
        // Show mission reward text and lottie animation
        binding.tvMission.text = "${getString(R.string.tasks)}, ${getString(R.string.tasks_mission)}+100"
        // The reward line above joins two string resources with a comma and a fixed +100; for
        // example, "Tasks" and "Daily" give "Tasks, Daily+100". Passing a path to setAnimation
        // loads lottie/play.json from the app's assets.
        binding.lottieAnimationView.setAnimation("lottie/play.json")
        // The animation source is set before playAnimation() is called on the view.
        binding.lottieAnimationView.playAnimation()
    }

    /**
     * Same native ad flow as the other mission pages, keyed by the mission3 trigger and scenario.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_mission3")
        NativeAdManager.show(
            "MISSION3_NATIVE_SCENARIO_ID",
            binding.flNative,
            R.layout.native_ad_loader_test,
            R.layout.native_ad_loader,
            AdConstants.DEFAULT_CALLBACK
        )
    }
}
