/*
 * Shows the first beginner mission, with its three mission labels styled and a native ad slot.
 * inflateBinding resolves all eleven required views or throws with the missing view's resource
 * name. init logs the page view, goes fullscreen, runs each label string through
 * formatHighlightedTitle and attaches MissionClickListener to the start button. Each onResume logs
 * the mission1 trigger and asks NativeAdManager to fill flNative.
 */
package com.teltatra.desktoppet.ui.task

import analytics.Analytics
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import app.click.MissionClickListener
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.BeginnerTask1Binding

// Beginner mission 1 page.
class BeginnerTask1Activity : BaseActivity<BeginnerTask1Binding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lookups run in a fixed order and id is updated before each one, so the exception reports the
     * first view that is absent; the binding is built only when all eleven are found.
     */
    override fun inflateBinding(): BeginnerTask1Binding {
        val view = layoutInflater.inflate(2131558616, null, false)
        var id = 2131362244
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = 2131362387
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flNative != null) {
                id = 2131362498
                val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (firstLayout != null) {
                    id = 2131362499
                    val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (secondLayout != null) {
                        id = 2131362500
                        val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (thirdLayout != null) {
                            id = 2131362799
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (progressBar != null) {
                                id = 2131363258
                                val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (firstText != null) {
                                    id = 2131363259
                                    val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (secondText != null) {
                                        id = 2131363260
                                        val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (thirdText != null) {
                                            id = 2131363261
                                            val fourthText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (fourthText != null) {
                                                id = 2131363309
                                                val fifthText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (fifthText != null) {
                                                    return BeginnerTask1Binding(
                                                        view as ConstraintLayout, button, flNative, firstLayout,
                                                        secondLayout, thirdLayout, progressBar, firstText,
                                                        secondText, thirdText, fourthText, fifthText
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
        // Only a null lookup falls through to here, with id still set to the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("Mission1PageView")
        // Hide status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Highlight key metric label in each mission item
        binding.tvCalling.text = formatHighlightedTitle(getString(R.string.task1_calling))
        // Each label is formatted on its own, so a label with no colon of either kind still has
        // only its first character styled.
        binding.tvMutual.text = formatHighlightedTitle(getString(R.string.task1_mutual))
        binding.tvFavorability.text = formatHighlightedTitle(getString(R.string.task1_favorability))
        binding.btnStart.setOnClickListener(MissionClickListener(this@BeginnerTask1Activity, 4))
    }

    // Highlights the text up to and including the first colon (ASCII first, then full-width)
    fun formatHighlightedTitle(text: String): SpannableString {
        // The whole string is searched for an ASCII colon first, so it wins even when a full-width
        // colon comes earlier: in "Level：A:B" the ASCII colon is at index 7, and "Level：A:" is
        // styled.
        var colonIndex = text.indexOf(":")
        if (colonIndex < 0) {
            colonIndex = text.indexOf("\uff1a")
        }
        // With no colon, the split falls back to 0 and the spans cover just the first character.
        // For "Calls: 3", the colon at index 5 gives spans from 0 to 6, styling "Calls:". For an
        // empty string the end of 1 is past the length of 0, and setSpan throws.
        val splitIndex = if (colonIndex < 0) 0 else colonIndex
        return SpannableString(text).apply {
            // All three spans share one range and use EXCLUSIVE_INCLUSIVE, so text inserted right
            // after the styled prefix takes on its style, while text inserted at index 0 does not.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8A632F")),
                0, splitIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The true flag makes 19 a size in density-independent pixels, not raw pixels.
            setSpan(
                AbsoluteSizeSpan(19, true),
                0, splitIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                0, splitIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Runs on every resume, so the ad slot is requested again whenever the page returns; unlike
     * the settings page, it always uses the regular loader layouts.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_mission1")
        NativeAdManager.show(
            "MISSION1_NATIVE_SCENARIO_ID",
            binding.flNative,
            R.layout.native_ad_loader_test,
            R.layout.native_ad_loader,
            AdConstants.DEFAULT_CALLBACK
        )
    }
}
