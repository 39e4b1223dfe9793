// Stand-in for the ad SDK's banner loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class BannerLoader extends BaseAdLoader {
    private BannerLoader(String url, JSONObject config) {
        super("banner", url, config);
    }

    public static BannerLoader create(JSONObject config, AdUnitConfig unit, String extra1, String extra2) {
        return new BannerLoader(null, config);
    }
}
