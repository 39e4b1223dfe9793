// Stand-in for a Crashlytics internal that ads.nativeads.CallbackAdapter's library branch uses; no app path reaches it.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>();
}
