package com.event.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The common parameters the event SDK keeps: device id, install referrer and first-install time. They go with every
 * upload, together with EventHelper's request parameters.
 */
public class ParamsHelper {
    public static void setDid(String did) {
        SpUtils.getInstance().put("did", did);
    }

    public static String getReferrer() {
        return SpUtils.getInstance().getString("referrer", "");
    }

    public static void setReferrer(String referrer) {
        SpUtils.getInstance().put("referrer", referrer);
    }

    /** Keeps the time of the first start, once. */
    public static void initFI() {
        if (SpUtils.getInstance().getString("fi", "").isEmpty()) {
            SpUtils.getInstance().put("fi", String.valueOf(System.currentTimeMillis()));
        }
    }

    public static JSONObject commonParams() throws JSONException {
        JSONObject params = new JSONObject();
        for (Map.Entry<String, String> entry : EventHelper.requestParams.getParamsMap().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params.put("did", SpUtils.getInstance().getString("did", ""))
                .put("referrer", getReferrer())
                .put("fi", SpUtils.getInstance().getString("fi", ""));
    }
}
