// Stand-in for the ad SDK's native loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class NativeLoader extends BaseAdLoader {
    private NativeLoader(String url, JSONObject config) {
        super("native", url, config);
    }

    public static NativeLoader create(String url, String backupUrl, String prefix, JSONObject config, String extra) {
        return new NativeLoader(url, config);
    }
}
