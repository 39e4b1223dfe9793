package adapi;

import android.app.Activity;

/**
 * A full-screen (interstitial or open) ad that the app loads ahead and shows before an action.
 */
public interface InterstitialAdApi {
    boolean isAdReady();

    default boolean isLoaded() {
        return isAdReady();
    }

    void load(LoadCallback loadCallback);

    void show(Activity activity, String scenario, Boolean defaultSwitch, CloseListener callback);

    /** Told when a load has ended, filled or not. */
    interface LoadCallback {
        void onFinished();
    }

    /** Told when the ad has closed, or at once when none is shown. */
    interface CloseListener {
        void close();
    }
}
