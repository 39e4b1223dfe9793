// Stand-in for TopOn's ATNative: every request loads one stand-in native ad and reports it on the main thread.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new NativeAd();
            listener.onNativeAdLoaded();
        });
    }

    /** Hands out the loaded ad once, for the given scenario. */
    public NativeAd getNativeAd(String scenario) {
        NativeAd loaded = ad;
        ad = null;
        if (loaded != null) loaded.scenario = scenario;
        return loaded;
    }
}
