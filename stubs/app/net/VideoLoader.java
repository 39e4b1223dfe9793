// Stand-in for the ad SDK's video loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class VideoLoader extends BaseAdLoader {
    private VideoLoader(String url, JSONObject config) {
        super("video", url, config);
    }

    public static VideoLoader create(String url, String backupUrl, String prefix, String name, String argument, JSONObject config, String extra) {
        return new VideoLoader(url, config);
    }
}
