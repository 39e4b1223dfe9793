/*
 * Turns a paid event from a shown rewarded interstitial into an adRevenue event tagged with the
 * scenario and ad unit id. It also passes the same amount to the revenue tracker.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import adevents.AdEvent;
import revenue.RevenueTracker;

public class RewardedInterstitialPaidEventListener implements OnPaidEventListener {
    public final String scenario;
    public final AdmobRewardedLoader manager;

    public RewardedInterstitialPaidEventListener(AdmobRewardedLoader manager, String scenario) {
        this.manager = manager;
        this.scenario = scenario;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AdmobRewardedLoader adManager = this.manager;
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = this.scenario;
        // AdValue reports micros, so dividing by one million gives currency units: 1500000 micros
        // becomes 1.5.
        params.revenue = adValue.getValueMicros() / 1000000.0d;
        params.adUnitId = this.manager.rewardedInterstitialAdUnitId;
        adManager.reportEvent("adRevenue", params);
        RevenueTracker.trackRevenue(adValue.getValueMicros() / 1000000.0d);
    }
}
