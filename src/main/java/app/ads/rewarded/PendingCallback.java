package app.ads.rewarded;

import app.IntentTaskHandler;

import android.content.Intent;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import adevents.AdEvent;
import revenue.RevenueTracker;

/**
 * One class serves three unrelated callbacks. Each method casts owner and payload to its own
 * types, so an instance must be built with the pair that method expects, or the cast throws
 * ClassCastException.
 */
public final class PendingCallback implements OnPaidEventListener, p.a_2, OnCompleteListener {
    public final Object owner;
    public final Object payload;

    public PendingCallback(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onComplete(Task task) {
        IntentTaskHandler handler = (IntentTaskHandler) this.owner;
        Intent intent = (Intent) this.payload;
        int counter = IntentTaskHandler.counter;
        handler.finish(intent);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        RewardedAdManager manager = (RewardedAdManager) this.owner;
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

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (Exception) this.payload,
                (com.applovin.exoplayer2.a.b_2) obj);
    }
}
