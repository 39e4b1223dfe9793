/*
 * Loads and shows native ads through one shared NativeAdLoader kept in nativeAd. loadNativeAd
 * creates that loader on its first call and loads it, and NativeLoadListener reports success. show
 * copies the scene's layouts, listener and container onto the loader. It then renders through
 * AdMob or the TopOn path, or reports a failed show. If no loader exists yet, show creates one
 * from the tracked activity.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import util.ActivityTracker
import analytics.Analytics
import config.AdConfig
import adcore.AdManager
import adutil.AdPolicy
import ads.nativeads.NativeAdLoader
import ads.show.ShowListener
import com.anythink.core.api.ATSDK
import sdk.api.SdkFacade

object NativeAdManager {

    /**
     * Shared by all scenes; each show call overwrites its layouts, listener, scenario and
     * container, so the last caller's values win.
     */
    var nativeAd: NativeAdLoader? = null

    /**
     * Logs NativeADTrigger with the scene; show does not call this, so callers log triggers
     * themselves.
     */
    fun logTrigger(sceneName: String) {
        val params = Bundle()
        params.putString("scene", sceneName)
        Analytics.logEvent("NativeADTrigger", params)
    }

    fun loadNativeAd(
        activity: Activity,
        placementId: String,
        onLoaded: () -> Unit
    ) {
        // Only the first call's activity and placement id are kept. Later calls reuse that loader
        // and only load again.
        if (nativeAd == null) {
            nativeAd = NativeAdLoader(
                activity,
                placementId,
                "NATIVE"
            )
        }
        nativeAd?.load(NativeLoadListener(onLoaded))
    }

    fun show(
        scenario: String,
        container: FrameLayout,
        toponLayout: Int,
        admobLayout: Int,
        callback: ShowListener
    ) {
        if (AdManager.isAdsRemoved()) {
            container.setVisibility(View.GONE)
        }
        // The scene switch defaults to off here, so an unknown scenario hides the container and
        // stops.
        if (!AdConfig.isSwitchOn(scenario, false)) {
            container.setVisibility(View.GONE)
            return
        }
        // If no activity is tracked, nativeAd stays null and the let block below is skipped
        // without any callback.
        if (nativeAd == null) {
            val activity = ActivityTracker.activityRef?.get()
            if (activity != null) {
                loadNativeAd(activity, "YOUR_NATIVE_PLACEMENT_ID", EmptyCallback)
            }
        }

        nativeAd?.let { loader ->
            loader.toponLayout = toponLayout
            loader.admobLayout = admobLayout
            loader.showListener = callback
            loader.scenario = scenario
            loader.container = container
            try {
                // The same scene switch is read again here with a default of true, not false as
                // above.
                if (AdManager.isPlacementValid(loader.placementId) &&
                    AdConfig.isSwitchOn(loader.scenario, true)
                ) {
                    // Limits this placement to the network named by scenario.
                    val customMap = hashMapOf<String, Any>(
                        "include_network" to loader.scenario
                    )
                    ATSDK.initPlacementCustomMap(loader.placementId, customMap)

                    // All four must hold: AdMob enabled, the admob_show switch (default off),
                    // AdPolicy allowing the loader's activity, and an AdMob ad already present.
                    val shouldRenderAdmob =
                        AdManager.isAdmobEnabled() &&
                                AdConfig.isSwitchOn("admob_show", false) &&
                                AdPolicy.isAllowed(loader.activity) &&
                                loader.admobAd != null

                    // The debug flag forces renderAdMob even when those conditions fail.
                    if (shouldRenderAdmob || AdConfig.isDebugForceShow) {
                        loader.renderAdMob()
                    } else {
                        loader.showTopon(loader.scenario, loader.container)
                    }
                } else {
                    // An invalid placement or switched-off scene reports a failure to the listener
                    // but leaves the container visible.
                    loader.showListener?.onShowFailed()
                }
            } catch (e: Exception) {
                // Errors are printed and reported; the caller hears of them as a failed show.
                e.printStackTrace()
                container.setVisibility(View.GONE)
                loader.showListener?.onShowFailed()
                SdkFacade.reportError(e)
            }
        }
    }

    /**
     * Bridges loader events to the onLoaded lambda; onLoadFailed does nothing, so onLoaded runs
     * only on success.
     */
    class NativeLoadListener(
        private val onLoaded: () -> Unit
    ) : NativeAdLoader.LoadListener {
        override fun onLoadSuccess() {
            onLoaded.invoke()
        }

        override fun onLoadFailed() {
        }
    }
}
