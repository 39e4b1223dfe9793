// Stand-in for the ad SDK's express loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class ExpressLoader extends BaseAdLoader {
    private ExpressLoader(String url, JSONObject config) {
        super("express", url, config);
    }

    public static ExpressLoader create(String url, String backupUrl, String prefix, String name, String argument, JSONObject config, String extra) {
        return new ExpressLoader(url, config);
    }
}
