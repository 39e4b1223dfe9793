package app.ads

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import app.activity.ActivityTracker
import app.analytics.Analytics
import app.ads.config.AdConfig
import app.ads.config.AdManager
import app.ads.policy.AdPolicy
import app.core.UnitAction
import app.function.Function0
import app.lambda.KotlinLambda
import ads.nativeads.NativeAdLoader
import ads.show.ShowListener
import com.anythink.core.api.ATSDK
import sdk.api.SdkFacade

object NativeAdManager {

    /**
     * One loader, shared by every scene, is created on the first load.
     */
    private var nativeAd: NativeAdLoader? = null

    object EmptyNativeCallback : KotlinLambda(0), Function0<UnitAction> {
        override fun invoke(): UnitAction = UnitAction.value
    }

    fun logTrigger(sceneName: String) {
        val params = Bundle()
        params.putString("scene", sceneName)
        Analytics.logEvent("NativeADTrigger", params)
    }

    fun loadNativeAd(
        activity: Activity,
        sceneName: String,
        onLoaded: Function0<UnitAction>
    ) {
        // Only the first call's activity and scene name are kept. Later calls reuse that loader
        // and only load again.
        if (nativeAd == null) {
            nativeAd = NativeAdLoader(
                activity,
                sceneName,
                "NATIVE"
            )
        }
        nativeAd?.load(NativeLoadListener(onLoaded))
    }

    fun show(
        networkKey: String,
        container: FrameLayout,
        topLayout: Int,
        admobLayout: Int,
        callback: ShowListener
    ) {
        if (AdManager.isAdsRemoved()) {
            container.setVisibility(8)
        }
        // A key missing from the config counts as off, so the container is hidden and nothing
        // renders.
        if (!AdConfig.isSwitchOn(networkKey, false)) {
            container.setVisibility(8)
            return
        }
        // Loads on demand with the tracked activity. If no activity is tracked, nativeAd stays
        // null and this call renders nothing.
        if (nativeAd == null) {
            val activity = ActivityTracker.activityRef?.get()
            if (activity != null) {
                loadNativeAd(activity, "YOUR_NATIVE_PLACEMENT_ID", EmptyNativeCallback)
            }
        }

        nativeAd?.let { currentApi ->
            currentApi.topLayout = topLayout
            currentApi.admobLayout = admobLayout
            currentApi.showListener = callback
            currentApi.adName = networkKey
            currentApi.container = container
            try {
                if (AdManager.isPlacementValid(currentApi.placeId) &&
                    AdConfig.isSwitchOn(currentApi.adName, true)
                ) {
                    // Limits this placement to the network named by adName.
                    val overrideSwitches = hashMapOf<String, Any>(
                        "include_network" to currentApi.adName
                    )
                    ATSDK.initPlacementCustomMap(currentApi.placeId, overrideSwitches)

                    // AdMob rendering needs all four conditions; the debug force flag bypasses
                    // every one of them.
                    val shouldRenderAdmob =
                        AdManager.isAdmobEnabled() &&
                                AdConfig.isSwitchOn("admob_show", false) &&
                                AdPolicy.isAllowed(currentApi.activity) &&
                                currentApi.admobAd != null

                    if (shouldRenderAdmob || AdConfig.isDebugForceShow) {
                        currentApi.renderAdMob()
                    } else {
                        currentApi.showTopon(currentApi.adName, currentApi.container)
                    }
                } else {
                    // An invalid placement or a disabled name reports a failure to the listener
                    // instead of rendering.
                    currentApi.showListener?.onShowFailed()
                }
            } catch (e: Exception) {
                // Errors are printed and reported, and never reach the caller.
                e.printStackTrace()
                SdkFacade.reportError(e)
            }
        }
    }

    class NativeLoadListener(
        private val onLoaded: Function0<UnitAction>
    ) : NativeAdLoader.LoadListener {
        override fun onLoadSuccess() {
            onLoaded.invoke()
        }

        /**
         * A failed load leaves onLoaded uncalled.
         */
        override fun onLoadFailed() {
        }
    }
}
