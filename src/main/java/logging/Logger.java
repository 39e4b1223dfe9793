/*
 * Both methods write message to logcat at debug level under the tag Ads; debug simply forwards to
 * log.
 */
package logging;

import android.util.Log;

/** The ads' debug log. */
public class Logger {
    public static void log(String message) {
        Log.d("Ads", message);
    }

    public static void debug(String message) {
        log(message);
    }
}
