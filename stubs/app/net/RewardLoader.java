// Stand-in for the ad SDK's reward loader (the SDK is not available here): see BaseAdLoader.
package app.net;

import org.json.JSONObject;

public class RewardLoader extends BaseAdLoader {
    private RewardLoader(String url, JSONObject config) {
        super("reward", url, config);
    }

    public static RewardLoader create(String url, String backupUrl, String prefix, String name, JSONObject config, String extra) {
        return new RewardLoader(url, config);
    }
}
