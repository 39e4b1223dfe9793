// Stand-in for TopOn (AnyThink) ATSDK, which is not served here: the settings the app makes at start are accepted and
// do nothing, since there is no ad network to configure.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
    }

    public static void setSubChannel(String subChannel) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
    }
}
