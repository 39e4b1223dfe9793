/*
 * Receives AdMob events for one native ad request made by a NativeAdLoader and keeps the loader's
 * state in step with them. Every event is reported through the loader's reportAdMob. A failure
 * switches the loader to loadTopon and clears its ad. An impression notifies the show listener,
 * starts the next load, clears the ad and raises the global impression count. A successful load
 * reports the fill time and notifies the load listener, and both load outcomes reset the loader's
 * loading flag.
 */
package ads.nativeads;

import adevents.AdEvent;
import adcore.AdManager;
import logging.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class PreloadAdListener extends AdListener {

    /**
     * Time of the request in epoch milliseconds, used only to compute fill time.
     */
    public final long startTime;

    public final NativeAdLoader loader;

    public PreloadAdListener(NativeAdLoader nativeAdLoader, long startTime) {
        super();
        this.loader = nativeAdLoader;
        this.startTime = startTime;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Track AdClick
        AdEvent.AdEventParams clickParams = new AdEvent.AdEventParams();
        clickParams.extra = null;
        clickParams.networkName = null;
        clickParams.scenarioId = null;
        clickParams.adUnitId = loader.adUnitId;
        loader.reportAdMob("adClick", clickParams);

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // Track AdLoadFailed
        AdEvent.AdEventParams failedParams = new AdEvent.AdEventParams();
        failedParams.extra = null;
        failedParams.scenarioId = null;
        failedParams.errorCode = loadAdError.getCode();
        failedParams.errorMessage = loadAdError.getMessage();
        failedParams.status = 0;
        failedParams.adUnitId = this.loader.adUnitId;
        loader.reportAdMob("adLoadFailed", failedParams);

        // loadTopon runs while loading is still true; the flag and the ad are reset only after it
        // returns.
        this.loader.loadTopon();
        this.loader.admobAd = null;
        Logger.log("AdToponPreloadNative loadAdmob onAdFailedToLoad" + loadAdError.toString());
        this.loader.loading = false;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.log("AdToponPreloadNative loadAdmob onAdImpression");

        // Track AdShow
        AdEvent.AdEventParams showParams = new AdEvent.AdEventParams();
        showParams.networkName = null;
        showParams.extra = null;
        showParams.scenarioId = null;
        showParams.status = 0;
        showParams.adUnitId = loader.adUnitId;
        loader.reportAdMob("adShow", showParams);


        if (loader.showListener != null) {
            loader.showListener.onShown();
        }
        // load(null) is called while admobAd still holds the ad just shown; the field is cleared
        // only after the call.
        loader.load(null);
        loader.admobAd = null;
        // Counts impressions across all placements, not just this loader.
        AdManager.impressionCount = AdManager.impressionCount + 1;

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log("AdToponPreloadNative loadAdmob onAdLoaded");

        // Track AdFill
        AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
        loadParams.extra = null;
        loadParams.scenarioId = null;
        // Whole seconds, truncated: a fill after 2700 ms reports 2.
        loadParams.fillTime = (System.currentTimeMillis() - startTime) / 1000;
        loadParams.status = 0;
        loadParams.adUnitId = loader.adUnitId;
        loader.reportAdMob("adFill", loadParams);

        if (this.loader.loadListener != null) {
            this.loader.loadListener.onLoadSuccess();
        }
        // Cleared only after the load listener has run.
        this.loader.loading = false;
    }
}
