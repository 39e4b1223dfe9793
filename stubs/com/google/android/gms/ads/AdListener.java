// Stand-in for AdMob's AdListener.
package com.google.android.gms.ads;

/**
 * Lacks AdMob's onAdOpened and onAdClosed.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
