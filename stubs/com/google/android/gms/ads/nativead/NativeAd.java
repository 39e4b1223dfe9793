// Stand-in for AdMob's NativeAd: an ad with no assets; once a NativeAdView takes it, it reports an impression and a
// paid event of zero on the main thread.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener paidListener;

    /**
     * AdMob's NativeAd is abstract with no public constructor; here any caller can build one.
     */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Each asset getter gives null here, where AdMob's ad returns the served headline, body, icon
     * and the rest.
     */
    public String getHeadline() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public String getAdvertiser() { return null; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return null; }
    public MediaContent getMediaContent() { return null; }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    void recordImpression() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(0));
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
