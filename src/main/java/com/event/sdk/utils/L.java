/*
 * Writes debug messages under the EventSDK tag only while SdkConfig.showLog is true.
 */
package com.event.sdk.utils;

import android.util.Log;

import config.SdkConfig;

public class L {
    public static void d(String message) {
        if (SdkConfig.showLog) {
            Log.d("EventSDK", message);
        }
    }
}
