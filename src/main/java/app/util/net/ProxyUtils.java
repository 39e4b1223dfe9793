/*
 * Reports whether the http.proxyHost and http.proxyPort system properties together describe a
 * proxy.
 */
package app.util.net;

import android.content.Context;
import android.text.TextUtils;

public final class ProxyUtils {
    public static boolean isProxyEnabled(Context context) {
        boolean enabled = false;
        try {
            String proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, which means disabled; a non-numeric port throws, is
            // caught, and also gives false.
            int proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
            if (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) {
                enabled = true;
            }
        } catch(Throwable t) {}
        return enabled;
    }
}
