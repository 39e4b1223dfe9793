package core;

import android.os.Bundle;

/**
 * Core of the ad-SDK event bridge behind SdkFacade: the logger that ad events and errors go to, once the ad SDK has
 * started, and the callback the app registers.
 */
public class Sdk {
    public interface Logger {
        void onError(Throwable th);

        void onEvent(String name, Bundle params);
    }

    public interface Callback {
    }

    public static volatile Logger logger;
    public static volatile Callback callback;

    public static void setCallback(Callback callback) {
        Sdk.callback = callback;
    }
}
