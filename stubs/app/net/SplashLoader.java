// Stand-in for the ad SDK's splash loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class SplashLoader extends BaseAdLoader {
    private SplashLoader(String url, JSONObject config) {
        super("splash", url, config);
    }

    public static SplashLoader create(JSONObject config, AdUnitConfig unit, String extra1, String extra2) {
        return new SplashLoader(null, config);
    }
}
