/*
 * Turns each paid event from a loaded AdMob native ad into an adRevenue report for the owning
 * loader. It also adds the same amount to the running revenue total.
 */
package ads.nativeads;

import adevents.AdEvent;
import revenue.RevenueTracker;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PaidEventListener implements OnPaidEventListener {

    public final NativeAdLoader loader;

    public PaidEventListener(NativeAdLoader nativeAdLoader) {
        this.loader = nativeAdLoader;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Track AdRevenue
        AdEvent.AdEventParams revenueParams = new AdEvent.AdEventParams();
        revenueParams.extra = null;
        revenueParams.scenarioId = null;
        // Values come in micros, so 2500 micros becomes 0.0025.
        revenueParams.revenue = adValue.getValueMicros() / 1000000.0d;
        revenueParams.adUnitId = this.loader.adUnitId;
        loader.reportAdMob("adRevenue", revenueParams);
        // Divides the same micros by 1000000 again for the global total, so both reports carry the
        // same amount.
        RevenueTracker.addRevenue((double) adValue.getValueMicros() / 1000000);
    }
}
