/*
 * Reacts to full-screen events of a shown rewarded interstitial, reporting clicks, impressions and
 * show failures as events tagged with the scenario and ad unit id. On dismissal it clears the
 * stored ad and hands the reward flag to the close listener, then notifies the show listener. The
 * reward flag is read from the shared loader, so it reflects whatever the reward listener set
 * while the ad was open.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adapi.RewardAdApi;
import adcore.AdManager;
import adevents.AdEvent;
import logging.Logger;

public class RewardedInterstitialShowCallback extends FullScreenContentCallback {
    public final String scenario;
    /**
     * Receives the final reward decision on dismissal; may be null.
     */
    public final RewardAdApi.RewardCloseListener callback;
    public final AdmobRewardedLoader.AdShowListener listener;
    public final AdmobRewardedLoader manager;

    public RewardedInterstitialShowCallback(AdmobRewardedLoader manager, String scenario,
                                            RewardAdApi.RewardCloseListener callback,
                                            AdmobRewardedLoader.AdShowListener listener) {
        this.manager = manager;
        this.scenario = scenario;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.log("mRewardedInterstitialAd showRewardInter onAdClicked:" + this.manager.userEarnedReward);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.networkName = null;
        params.scenarioId = this.scenario;
        params.adUnitId = manager.rewardedInterstitialAdUnitId;
        manager.reportEvent("adClick", params);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Logger.log("mRewardedInterstitialAd showRewardInter onAdDismissedFullScreenContent:"
                + this.manager.userEarnedReward);
        // Dropped so the loader no longer holds the dismissed interstitial.
        manager.rewardedInterstitialAd = null;
        if (this.callback != null) {
            // The close listener is told first, then the show listener, each only if non-null.
            this.callback.onRewardClosed(manager.userEarnedReward);
        }
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Only reports the failure; the stored ad, close listener and show listener are left
        // untouched.
        super.onAdFailedToShowFullScreenContent(adError);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.networkName = null;
        params.extra = null;
        params.scenarioId = this.scenario;
        params.errorCode = adError.getCode();
        params.errorMessage = adError.getMessage();
        params.adUnitId = this.manager.rewardedInterstitialAdUnitId;
        manager.reportEvent("adShowFailed", params);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.log("mRewardedInterstitialAd showRewardInter onAdImpression:" + this.manager.userEarnedReward);
        // The shared impression counter is bumped before the adShow event is reported.
        AdManager.impressionCount++;
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.networkName = null;
        params.extra = null;
        params.scenarioId = this.scenario;
        params.status = 0;
        params.adUnitId = this.manager.rewardedInterstitialAdUnitId;
        manager.reportEvent("adShow", params);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Nothing beyond the base behaviour; impression reporting happens in onAdImpression.
        super.onAdShowedFullScreenContent();
    }
}
