/*
 * Holds the state shared by the AdMob rewarded callbacks: the loaded ads, their ad unit ids and a
 * reward flag. reportEvent stamps platform, format and type code onto every event before it is
 * logged.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import adevents.AdEvent;
import sdk.api.SdkFacade;

public class AdmobRewardedLoader {
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    public String rewardedAdUnitId = "";
    public String rewardedInterstitialAdUnitId = "";
    /**
     * Set true when the user earns the reward; the dismissal callbacks pass it to the close
     * listener.
     */
    public boolean userEarnedReward = false;

    public final void reportEvent(String eventName, AdEvent.AdEventParams adEventParams) {
        adEventParams.platform = "AdMob";
        adEventParams.adFormat = "Rewarded_Video";
        adEventParams.adTypeCode = 3;
        SdkFacade.logEvent(eventName, adEventParams.build().toMap());
    }

    public interface AdLoadListener {
        void onLoadFinished();
    }

    public interface AdShowListener {
        /** The shown ad has been dismissed. */
        void onDismissed();
    }

}
