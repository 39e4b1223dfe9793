// Stand-in for the ad SDK's ad-unit configuration (the SDK is not available here): the unit's JSON and extra data.
package app.net;

public class AdUnitConfig {
    public String json;
    public String extra;

    public AdUnitConfig(String json, String extra) {
        this.json = json;
        this.extra = extra;
    }
}
