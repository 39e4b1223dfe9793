// Stand-in for the ad SDK's configuration cache (the SDK is not available here): ad-unit configurations by ad type.
package app.net;

import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {
    /** Null until a configuration is loaded. */
    public volatile ConcurrentHashMap<String, AdUnitConfig> configs;
}
