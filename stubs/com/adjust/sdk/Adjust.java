// Stand-in for the Adjust SDK (not served here): there is no attribution server, so no attribution ever arrives.
package com.adjust.sdk;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }
}
