/*
 * Receives the outcome of a rewarded interstitial load and reports it as an adFill or adLoadFailed
 * event. It stores the loaded ad on the shared loader, or clears it on failure. The caller passes
 * the load start time, used to measure fill time, plus an optional load listener and result
 * callback. The result callback runs after either outcome, while the load listener is notified
 * only after a failure.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import adapi.RewardAdApi;
import adevents.AdEvent;
import logging.Logger;

public class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final RewardAdApi.ShowResultCallback callback;
    public final AdmobRewardedLoader.AdLoadListener listener;
    public final AdmobRewardedLoader manager;
    /**
     * Wall-clock milliseconds at which the load started, compared against
     * System.currentTimeMillis() on fill.
     */
    public final long startTime;

    public RewardedInterstitialLoadCallback(AdmobRewardedLoader manager, AdmobRewardedLoader.AdLoadListener listener,
                                            RewardAdApi.ShowResultCallback callback, long startTime) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Logger.log("RewardedInterstitialAd loadRewardInter onAdFailedToLoad" + loadAdError.toString());
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        params.errorCode = loadAdError.getCode();
        params.errorMessage = loadAdError.getMessage();
        params.status = 0;
        params.adUnitId = this.manager.rewardedInterstitialAdUnitId;
        manager.reportEvent("adLoadFailed", params);
        // Cleared before the listener and callback run, so they observe no loaded interstitial.
        this.manager.rewardedInterstitialAd = null;
        if (this.listener != null) {
            this.listener.onLoadFinished();
        }
        // The callback runs on both paths.
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd);
        Logger.log("RewardedInterstitialAd loadRewardInter onAdLoaded");
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        // Whole seconds from load start to fill, truncated by long division: a 2500 ms load
        // reports 2, and anything under 1000 ms reports 0.
        params.fillTime = (System.currentTimeMillis() - this.startTime) / 1000;
        params.status = 0;
        params.adUnitId = this.manager.rewardedInterstitialAdUnitId;
        manager.reportEvent("adFill", params);
        // Stored before the callback runs so the callback can find the ad on the loader.
        this.manager.rewardedInterstitialAd = rewardedInterstitialAd;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
