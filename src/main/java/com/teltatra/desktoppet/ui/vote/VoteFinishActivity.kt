/*
 * Shows the page that follows a vote: the chosen icon and name come from the "vote_icon" and
 * "vote_name" intent extras, and the info text gets a click listener built with this activity and
 * the code 4. createBinding looks up eight required child views by numeric id in a fixed order,
 * throwing with the name of the first one missing. Each time the page resumes, it logs a native ad
 * trigger and asks NativeAdManager to fill the frame view using two layouts and a shared default
 * callback.
 */
package com.teltatra.desktoppet.ui.vote

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import app.tasks.AdConstants
import care.FinishClickListener
import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import analytics.Analytics
import layoutbinding.VoteCardBinding

class VoteFinishActivity: BaseActivity<VoteCardBinding>() {
    override fun init() {
        Analytics.logEvent("VoteFinishPageView")
        // A missing "vote_icon" extra yields 0, which is passed to setImageResource unchanged.
        binding.imageView.setImageResource(intent.getIntExtra("vote_icon", 0))
        // A missing "vote_name" extra gives null, which sets the text to null.
        binding.nameText.text = intent.getStringExtra("vote_name")
        binding.infoText.setOnClickListener(FinishClickListener(this, 4))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): VoteCardBinding {
        val view = layoutInflater.inflate(2131558447, null, false)
        // id is updated before each lookup so that, if one returns null, the error below names
        // that view.
        var id = 2131361928
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361928)
        if (animationView != null) {
            id = 2131362331
            val statusBarView = ViewBindings.findChildViewById<View>(view, 2131362331)
            if (statusBarView != null) {
                id = 2131362387
                val frame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
                if (frame != null) {
                    id = 2131362457
                    val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362457)
                    if (imageView1 != null) {
                        id = 2131362459
                        val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362459)
                        if (imageView2 != null) {
                            id = 2131362460
                            val imageView3 = ViewBindings.findChildViewById<ImageView>(view, 2131362460)
                            if (imageView3 != null) {
                                id = 2131363280
                                val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363280)
                                if (textView1 != null) {
                                    id = 2131363309
                                    val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363309)
                                    if (textView2 != null) {
                                        // All eight lookups succeeded; the cast requires the
                                        // layout root to be a ConstraintLayout.
                                        return VoteCardBinding(view as ConstraintLayout, animationView, statusBarView, frame,
                                            imageView1, imageView2, imageView3, textView1, textView2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a failed lookup; getResourceName turns the remembered id into a readable
        // name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_voteresult")
        // Runs on every resume, so returning to this page requests the ad into binding.frame
        // again.
        NativeAdManager.show("YOUR_AD_PLACEMENT_ID", binding.frame, R.layout.layout_vote_finish, R.layout.snippet_finish, AdConstants.DEFAULT_CALLBACK)
    }
}
