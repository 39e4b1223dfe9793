/*
 * Provides static entry points that require the initialized flag to be set, otherwise throwing
 * IllegalArgumentException. They then forward to Sdk.logger, or do nothing when no logger is
 * present. post does not check the flag and runs the task on the main looper.
 */
package sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import core.Sdk;

public class SdkFacade {
    public static AtomicBoolean initialized = new AtomicBoolean();

    public static void reportError(Throwable th) {
        if (!initialized.get()) {
            throw new IllegalArgumentException("Sdk has not init!");
        }
        // Sdk.logger is read once into a local, so the null check and the call use the same
        // object.
        Sdk.Logger logger = Sdk.logger;
        if (logger != null) {
            logger.onError(th);
        }
    }

    public static void setCallback(Sdk.Callback callback) {
        if (!initialized.get()) {
            throw new IllegalArgumentException("Sdk has not init!");
        }
        // Without a logger, the callback is silently dropped.
        if (Sdk.logger != null) {
            Sdk.setCallback(callback);
        }
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void logEvent(String str, Bundle bundle) {
        if (!initialized.get()) {
            throw new IllegalArgumentException("Sdk has not init!");
        }
        Sdk.Logger logger = Sdk.logger;
        if (logger != null) {
            logger.onEvent(str, bundle);
        }
    }
}
