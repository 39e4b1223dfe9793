// Stand-in for Adjust's AdjustConfig.
package com.adjust.sdk;

import android.content.Context;

/**
 * Discards all constructor arguments, unlike Adjust's AdjustConfig.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private OnAttributionChangedListener attributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionChangedListener = listener;
    }
}
