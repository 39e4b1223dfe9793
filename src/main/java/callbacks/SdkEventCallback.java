package callbacks;

import core.Sdk;

/** The app's callback for the ad-SDK event bridge; the park registers it each time it opens or reloads. */
public final class SdkEventCallback implements Sdk.Callback {
    public static final SdkEventCallback INSTANCE = new SdkEventCallback();
}
