// Stand-in for the ad SDK's request-URL builder (the SDK is not available here): the unit's address with the caller's extra as a query.
package app.net;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String base, String extra) {
        if (extra == null || extra.isEmpty()) return base;
        return base + (base.contains("?") ? "&" : "?") + extra;
    }
}
