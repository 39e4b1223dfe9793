// Stand-in for the ad SDK's open loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class OpenLoader extends BaseAdLoader {
    private OpenLoader(String url, JSONObject config) {
        super("open", url, config);
    }

    public static OpenLoader create(JSONObject config, AdUnitConfig unit, String extra1) {
        return new OpenLoader(null, config);
    }
}
