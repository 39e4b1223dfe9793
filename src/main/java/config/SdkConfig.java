package config;

/**
 * Settings of the event SDK, set by EventHelper.init.
 */
public class SdkConfig {
    public static String baseUrl = "";
    public static String secretKey = "";
    public static boolean showLog = false;
}
