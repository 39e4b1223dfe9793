/*
 * Runs the launch screen while ads and app data load in the background. init goes fullscreen,
 * registers mediation settings for the open placement, starts the pet service and begins loading
 * the open interstitial. It then starts a SplashTimer, preloads the regular interstitial and the
 * native ad into shared holders, and launches loadData in GlobalScope. The open ad's load callback
 * and onDestroy share skipTimer: when the ad loads, the callback cancels the timer and replaces
 * the progress bar with the start button.
 */
package com.teltatra.desktoppet.ui.splash

import analytics.Analytics
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.adapter.InterstitialLoadAdapter
import ads.nativeads.InterstitialAdManager
import ads.nativeads.NativeAdLoader
import app.ads.InterstitialAdHolder
import app.ads.NativeAdManager
import app.ads.OpenAdHolder
import app.repository.DiyPetRepository
import app.repository.PetRepository
import app.service.PetServiceController
import care.FinishClickListener
import com.anythink.core.api.ATSDK
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import layoutbinding.ProgressButtonBinding
import org.koin.android.ext.android.inject
import splash.NoOpAction1
import splash.NoOpAction2
import splash.SplashTimer
import splash.loadData

/**
 * Splash Activity shown while ads and data are preloaded.
 */
class SplashActivity : BaseActivity<ProgressButtonBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
        private const val AD_LOAD_TIMEOUT = 4000L

        /**
         * Static, so code holding only a SplashActivity reference can switch the page from loading
         * to ready: the progress bar is removed from the layout and the start button appears.
         */
        @JvmStatic
        fun showButtonAfterLoad(activity: SplashActivity) {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.btnStart.visibility = View.VISIBLE
        }
    }

    val petRepository : PetRepository by inject()
    val diyPetRepository : DiyPetRepository by inject()


    /**
     * Needs only the button and the progress bar; id tracks the lookup in progress, so a missing
     * view is reported by its own resource name.
     */
    override fun inflateBinding(): ProgressButtonBinding {
        val view = layoutInflater.inflate(2131558444, null, false)
        var id = 2131362244
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = 2131362799
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                return ProgressButtonBinding(view as ConstraintLayout, button, progressBar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shared by init, the open-ad callback and onDestroy; it is set to null after each cancel, so
     * later ?. calls skip it.
     */
    var skipTimer: CountDownTimer? = null

    override fun init() {
        //Hide status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        Analytics.logEvent("SplashPageView")

        //set TopOn Include network
        val mediationTestMap = HashMap<String, Any>()
        // The include_network entry is registered for the open placement before loadOpen runs, so
        // the map is already set when that placement starts loading.
        mediationTestMap.put("include_network", "OPEN_INCLUDE_NETWORK_ID")
        ATSDK.initPlacementCustomMap("OPEN_INTERSTITIAL_PLACEMENT_ID", mediationTestMap)

        PetServiceController.startServiceIfStopped()

        loadOpen()

        // Started after loadOpen has begun its load; the open-ad callback cancels whichever timer
        // skipTimer holds at the moment the callback runs.
        skipTimer = SplashTimer(this@SplashActivity, AD_LOAD_TIMEOUT).start()

        binding.btnStart.setOnClickListener(FinishClickListener(this@SplashActivity, 3))

        // Preload the interstitial ad
        if (InterstitialAdHolder.ad == null) {
            // A manager is created only when the shared holder is empty, so an existing one is
            // reused and only load is called again.
            InterstitialAdHolder.ad = InterstitialAdManager(
                this,
                "INTERSTITIAL_PLACEMENT_ID",
                R.layout.interstitial_ad,
                "INTERSTITIAL"
            )
        }
        val interstitialAd = InterstitialAdHolder.ad
        if (interstitialAd != null) {
            interstitialAd.load(InterstitialLoadAdapter(NoOpAction1))
        }

        loadNative()

        // Load data in the background
        GlobalScope.launch {
            loadData()
        }
    }
    private fun loadOpen() {
        if (OpenAdHolder.ad == null) {
            // Created only if OpenAdHolder is empty; unlike the other preloads, this ad's load
            // callback changes the splash UI.
            OpenAdHolder.ad = InterstitialAdManager(
                this@SplashActivity,
                "OPEN_INTERSTITIAL_PLACEMENT_ID",
                R.layout.interstitial_ad,
                "INTERSTITIAL_OPEN"
            )
        }

        val openAd = OpenAdHolder.ad
        if (openAd != null) {
            // Stops the countdown and shows the start button
            val openInterstitialCallback = InterstitialLoadAdapter {
                skipTimer?.cancel()
                skipTimer = null
                showButtonAfterLoad(this@SplashActivity)
            }
            openAd.load(openInterstitialCallback)
        }
    }

    private fun loadNative() {
        val mediationTestMap2 = HashMap<String, Any>()
        mediationTestMap2.put("include_network", "NATIVE_INCLUDE_NETWORK_ID")
        // The native placement gets its own include_network map before its loader is created and
        // loaded.
        ATSDK.initPlacementCustomMap("NATIVE_PLACEMENT_ID", mediationTestMap2)
        if (NativeAdManager.nativeAd == null) {
            NativeAdManager.nativeAd = NativeAdLoader(this, "NATIVE_PLACEMENT_ID", "NATIVE")
        }
        val nativeAd = NativeAdManager.nativeAd
        if (nativeAd != null) {
            nativeAd.load(NativeAdManager.NativeLoadListener(NoOpAction2))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // A CountDownTimer keeps running after its activity is destroyed, so a timer still running
        // is stopped here.
        skipTimer?.cancel()
        skipTimer = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key-downs return false without reaching super, so the activity's default back
        // handling is skipped; every other key goes to super.
        return if(event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
