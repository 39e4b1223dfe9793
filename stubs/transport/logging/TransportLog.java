// Stand-in for Firebase datatransport's log, as ads.nativeads.NativeAdLoadedAdapter's library branch uses it.
package transport.logging;

import android.util.Log;

public class TransportLog {
    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void verbose(String tag, String format, Object... args) {
        Log.v(tag, String.format(format, args));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
