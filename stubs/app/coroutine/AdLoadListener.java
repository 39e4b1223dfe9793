// Stand-in for the ad SDK's load listener (the SDK is not available here): told of the loader a load built, or null.
package app.coroutine;

import app.net.BaseAdLoader;
import app.util.net.AdCallback;

public interface AdLoadListener extends AdCallback {
    void onLoaded(BaseAdLoader loader);
}
