// Stand-in for TopOn's NativeAd: it renders the app's own view into the ad view and, once prepared, reports one
// impression on the main thread.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

public class NativeAd {
    String scenario;
    private ATNativeEventListener eventListener;

    public void destory() {
        eventListener = null;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void renderAdContainer(ATNativeAdView view, View customView) {
        view.removeAllViews();
        if (customView != null) view.addView(customView);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, new ATAdInfo(scenario));
        });
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return new IATThirdPartyMaterial() {
        };
    }
}
