/*
 * Shows a full-screen ad for a named scene, trying the interstitial slot first, then the
 * open-interstitial slot, and otherwise just running the callbacks. Each call logs an
 * InterADTrigger event with the scene and looks up the scene's PlacementIds pair. It then hands
 * the chosen id and the wrapped onClose to whichever shared holder's ad reports ready. The ads
 * live in InterstitialAdHolder and OpenAdHolder, so they must already be set and loaded for
 * anything to show. When neither is ready, onClose runs at once, followed by onOtherAdShown.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import analytics.Analytics
import app.ads.adapter.InterstitialLoadAdapter
import app.ads.callbacks.CloseListenerAdapter
import app.ads.placement.PlacementIds
import ads.nativeads.InterstitialAdManager
import com.teltatra.desktoppet.R

/**
 * Holds no ad state of its own beyond the fixed placements table; every ad instance is read from
 * the holder objects.
 */
object InterstitialManager {

    // Scene name to interstitial and open-interstitial placement ids
    private val placements = hashMapOf<String, PlacementIds>().apply {
        // Keys must match the placeName that callers pass, because a scene missing here makes the
        // lookup below throw.
        put("inter_guide1", PlacementIds("YOUR_INTER_GUIDE1_PLACEMENT_ID", "YOUR_INTER_GUIDE1_OPEN_PLACEMENT_ID"))
        put("inter_guide2", PlacementIds("YOUR_INTER_GUIDE2_PLACEMENT_ID", "YOUR_INTER_GUIDE2_OPEN_PLACEMENT_ID"))
        put("inter_guide3", PlacementIds("YOUR_INTER_GUIDE3_PLACEMENT_ID", "YOUR_INTER_GUIDE3_OPEN_PLACEMENT_ID"))
        put("inter_guide4", PlacementIds("YOUR_INTER_GUIDE4_PLACEMENT_ID", "YOUR_INTER_GUIDE4_OPEN_PLACEMENT_ID"))
        put("inter_main", PlacementIds("YOUR_INTER_MAIN_PLACEMENT_ID", "YOUR_INTER_MAIN_OPEN_PLACEMENT_ID"))
        put("inter_main_pettable", PlacementIds("YOUR_INTER_MAIN_PETTABLE_PLACEMENT_ID", "YOUR_INTER_MAIN_PETTABLE_OPEN_PLACEMENT_ID"))
        put("inter_park", PlacementIds("YOUR_INTER_PARK_PLACEMENT_ID", "YOUR_INTER_PARK_OPEN_PLACEMENT_ID"))
        put("inter_pet_info", PlacementIds("YOUR_INTER_PET_INFO_PLACEMENT_ID", "YOUR_INTER_PET_INFO_OPEN_PLACEMENT_ID"))
        put("inter_care", PlacementIds("YOUR_INTER_CARE_PLACEMENT_ID", "YOUR_INTER_CARE_OPEN_PLACEMENT_ID"))
        put("inter_reward_fail", PlacementIds("YOUR_INTER_REWARD_FAIL_PLACEMENT_ID", "YOUR_INTER_REWARD_FAIL_OPEN_PLACEMENT_ID"))
        put("inter_mission1", PlacementIds("YOUR_INTER_MISSION1_PLACEMENT_ID", "YOUR_INTER_MISSION1_OPEN_PLACEMENT_ID"))
        put("inter_mission2", PlacementIds("YOUR_INTER_MISSION2_PLACEMENT_ID", "YOUR_INTER_MISSION2_OPEN_PLACEMENT_ID"))
        put("inter_mission3", PlacementIds("YOUR_INTER_MISSION3_PLACEMENT_ID", "YOUR_INTER_MISSION3_OPEN_PLACEMENT_ID"))
        put("inter_mission4", PlacementIds("YOUR_INTER_MISSION4_PLACEMENT_ID", "YOUR_INTER_MISSION4_OPEN_PLACEMENT_ID"))
        put("inter_diy_cope", PlacementIds("YOUR_INTER_DIY_COPE_PLACEMENT_ID", "YOUR_INTER_DIY_COPE_OPEN_PLACEMENT_ID"))
        put("inter_diy_process", PlacementIds("YOUR_INTER_DIY_PROCESS_PLACEMENT_ID", "YOUR_INTER_DIY_PROCESS_OPEN_PLACEMENT_ID"))
    }

    @JvmOverloads
    fun showInterstitial(
        activity: Activity,
        placeName: String,
        closeOnClick: Boolean,
        onClose: () -> Unit,
        onOtherAdShown: () -> Unit = EmptyCallback
    ) {
        // The trigger is logged before any readiness check, so it counts every request, including
        // those that end with no ad shown.
        val params = Bundle()
        params.putString("scene", placeName)
        Analytics.logEvent("InterADTrigger", params)

        // An unknown scene throws NullPointerException here, after the event is logged and before
        // any ad is touched.
        val ids = placements[placeName]!!
        // A ready interstitial is preferred, then a ready open-interstitial.
        if (InterstitialAdHolder.ad?.isAdReady() == true) {
            // The per-scene interstitial id is passed to show(), not to the holder's ad at
            // creation.
            val interstitialId = ids.interstitialPlace
            if (InterstitialAdHolder.ad == null) {
                InterstitialAdHolder.ad =
                    InterstitialAdManager(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID", R.layout.dialog_ad_loading, "INTERSTITIAL")
                InterstitialAdHolder.ad?.load(InterstitialLoadAdapter(EmptyCallback))
            }
            // onClose is not run here; it is handed to the ad wrapped in CloseListenerAdapter.
            InterstitialAdHolder.ad?.show(activity, interstitialId, closeOnClick, CloseListenerAdapter(onClose))
        } else if (OpenAdHolder.ad?.isAdReady() == true) {
            // Reached only when the interstitial slot is empty or not ready; the scene's open id
            // is used instead.
            val openId = ids.openPlace
            if (OpenAdHolder.ad == null) {
                OpenAdHolder.ad =
                    InterstitialAdManager(activity, "YOUR_INTERSTITIAL_OPEN_PLACEMENT_ID", R.layout.dialog_ad_loading, "INTERSTITIAL_OPEN")
                OpenAdHolder.ad?.load(InterstitialLoadAdapter(EmptyCallback))
            }
            OpenAdHolder.ad?.show(activity, openId, closeOnClick, CloseListenerAdapter(onClose))
        } else {
            // With no ready ad the flow still moves on: onClose runs first, then onOtherAdShown,
            // both synchronously on the calling thread.
            onClose.invoke()
            onOtherAdShown.invoke()
        }
    }

    /** Kotlin callers pass onClose as a trailing lambda; it is the one callback then. */
    @JvmName("showInterstitialThen")
    fun showInterstitial(activity: Activity, placeName: String, closeOnClick: Boolean, onClose: () -> Unit) =
        showInterstitial(activity, placeName, closeOnClick, onClose, EmptyCallback)
}
