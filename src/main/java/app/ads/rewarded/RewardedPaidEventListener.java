package app.ads.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Objects;

import adevents.AdEvent;
import revenue.RevenueTracker;

/**
 * One class serves three unrelated callbacks. Each method casts owner and payload to its own
 * types, so an instance must be built with the pair that method expects, or the cast throws
 * ClassCastException.
 */
public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final Object owner;
    public final Object payload;

    public RewardedPaidEventListener(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdmobRewardedLoader manager = (AdmobRewardedLoader) this.owner;
        String s = (String) this.payload;
        // A null owner throws NullPointerException here, before any event is built or reported.
        Objects.requireNonNull(manager);
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = s;
        // Micros become currency units, e.g. 2,500,000 micros gives 2.5. The same value goes to
        // the event and to RevenueTracker.
        params.revenue = (double) adValue.getValueMicros() / 1000000.0d;
        params.adUnitId = manager.rewardedAdUnitId;
        manager.reportEvent("adRevenue", params);
        RevenueTracker.trackRevenue(((double) adValue.getValueMicros()) / 1000000.0d);
    }
}
