/*
 * Handles full-screen events of a shown rewarded ad, reporting clicks, impressions and show
 * failures against the rewarded ad unit id and the scenario. On dismissal it drops the stored
 * rewarded ad, passes the shared reward flag to the close listener and then notifies the show
 * listener. Logs include the current reward flag, so its value at each stage is visible.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adapi.RewardAdApi;
import adcore.AdManager;
import adevents.AdEvent;
import logging.Logger;

public class RewardedShowCallback extends FullScreenContentCallback {
    public final String scenario;
    public final RewardAdApi.RewardCloseListener callback;
    /**
     * Optional; notified after the close listener on dismissal.
     */
    public final AdmobRewardedLoader.AdShowListener listener;
    public final AdmobRewardedLoader manager;

    public RewardedShowCallback(AdmobRewardedLoader manager, String scenario, RewardAdApi.RewardCloseListener callback,
                                AdmobRewardedLoader.AdShowListener listener) {
        this.manager = manager;
        this.scenario = scenario;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.log("RewardedAd showReward onAdClicked:" + this.manager.userEarnedReward);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.networkName = null;
        params.scenarioId = this.scenario;
        params.adUnitId = manager.rewardedAdUnitId;
        manager.reportEvent("adClick", params);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Logger.log("RewardedAd showReward onAdDismissedFullScreenContent:" + this.manager.userEarnedReward);
        // Dropped so the loader no longer holds the dismissed ad.
        manager.rewardedAd = null;
        if (this.callback != null) {
            // Receives whatever reward flag the loader holds at dismissal, which the reward
            // listener sets to true.
            this.callback.onRewardClosed(manager.userEarnedReward);
        }
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Reports the failure without clearing the ad or calling either listener.
        super.onAdFailedToShowFullScreenContent(adError);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.networkName = null;
        params.extra = null;
        params.scenarioId = this.scenario;
        params.errorCode = adError.getCode();
        params.errorMessage = adError.getMessage();
        params.adUnitId = this.manager.rewardedAdUnitId;
        manager.reportEvent("adShowFailed", params);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.log("RewardedAd showReward onAdImpression:" + this.manager.userEarnedReward);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.networkName = null;
        params.extra = null;
        params.scenarioId = this.scenario;
        params.status = 0;
        params.adUnitId = this.manager.rewardedAdUnitId;
        manager.reportEvent("adShow", params);
        // Here the counter is bumped after the adShow event is reported.
        AdManager.impressionCount++;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // No extra work on show; impressions are tracked in onAdImpression.
        super.onAdShowedFullScreenContent();
    }
}
