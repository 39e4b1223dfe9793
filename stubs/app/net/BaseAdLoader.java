// Stand-in for the ad SDK's ad loader (the SDK is not available here): a loader keeps the format, request URL and
// configuration it was built with; it loads no ad.
package app.net;

import org.json.JSONObject;

public class BaseAdLoader {
    public final String format;
    public final String url;
    public final JSONObject config;

    protected BaseAdLoader(String format, String url, JSONObject config) {
        this.format = format;
        this.url = url;
        this.config = config;
    }
}
