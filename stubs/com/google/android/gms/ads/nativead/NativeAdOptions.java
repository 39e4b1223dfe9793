// Stand-in for AdMob's NativeAdOptions.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    /**
     * Offers no setters, unlike AdMob's options builder.
     */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
