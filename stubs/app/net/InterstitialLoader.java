// Stand-in for the ad SDK's interstitial loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class InterstitialLoader extends BaseAdLoader {
    private InterstitialLoader(String url, JSONObject config) {
        super("interstitial", url, config);
    }

    public static InterstitialLoader create(String url, String backupUrl, String token, long waitMillis, long shortWaitMillis, JSONObject config, String key, String extra, String extra2) {
        return new InterstitialLoader(url, config);
    }
}
