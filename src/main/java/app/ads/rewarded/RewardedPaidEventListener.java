package app.ads.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Objects;

import adevents.AdEvent;
import revenue.RevenueTracker;

/**
 * Reports the paid events of a rewarded ad, tagged with the scenario it was shown for.
 */
public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final AdmobRewardedLoader manager;
    public final String scenario;

    public RewardedPaidEventListener(AdmobRewardedLoader manager, String scenario) {
        this.manager = manager;
        this.scenario = scenario;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // A null manager throws NullPointerException here, before any event is built or reported.
        Objects.requireNonNull(manager);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = scenario;
        // Micros become currency units, e.g. 2,500,000 micros gives 2.5. The same value goes to
        // the event and to RevenueTracker.
        params.revenue = adValue.getValueMicros() / 1000000.0d;
        params.adUnitId = manager.rewardedAdUnitId;
        manager.reportEvent("adRevenue", params);
        RevenueTracker.trackRevenue(adValue.getValueMicros() / 1000000.0d);
    }
}
