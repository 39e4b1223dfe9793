/*
 * Static, mutable SDK-wide settings: an API client and four limits, each defaulting to 10.
 */
package sdk.config;

import api.ApiClient;

public class SdkConfig {
    public static ApiClient client;
    public static int eventLimit = 10;
    public static int batchLimit = 10;
    public static int retryLimit = 10;
    public static int sessionLimit = 10;
}
