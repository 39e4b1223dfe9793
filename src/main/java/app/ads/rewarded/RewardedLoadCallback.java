/*
 * Plays the same role as the interstitial load callback, but for a plain rewarded ad. It reports
 * adFill or adLoadFailed against the rewarded ad unit id and stores or clears the rewarded ad on
 * the loader. The load listener hears only about failures, while the result callback runs after
 * either outcome.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adapi.RewardAdApi;
import adevents.AdEvent;
import logging.Logger;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardAdApi.ShowResultCallback callback;
    public final AdmobRewardedLoader.AdLoadListener listener;
    public final AdmobRewardedLoader manager;
    /**
     * Millisecond timestamp of the load request, used only to compute the fill time.
     */
    public final long startTime;

    public RewardedLoadCallback(AdmobRewardedLoader manager, AdmobRewardedLoader.AdLoadListener listener,
                                RewardAdApi.ShowResultCallback callback, long startTime) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Logger.log("RewardedAd loadReward onAdFailedToLoad" + loadAdError.toString());
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        params.errorCode = loadAdError.getCode();
        params.errorMessage = loadAdError.getMessage();
        params.status = 0;
        params.adUnitId = this.manager.rewardedAdUnitId;
        manager.reportEvent("adLoadFailed", params);
        // Cleared before notifying, so the listener and callback see no loaded rewarded ad.
        this.manager.rewardedAd = null;
        if (this.listener != null) {
            this.listener.onLoadFinished();
        }
        // Runs on both paths.
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Logger.log("RewardedAd loadReward onAdLoaded");
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        // Elapsed time in whole seconds, truncated: starting at 10000 ms and filling at 13900 ms
        // reports 3.
        params.fillTime = (System.currentTimeMillis() - this.startTime) / 1000;
        params.status = 0;
        params.adUnitId = this.manager.rewardedAdUnitId;
        manager.reportEvent("adFill", params);
        // Set before the callback so it can use the new ad straight away.
        this.manager.rewardedAd = rewardedAd;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
