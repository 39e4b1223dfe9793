// Stand-in for a Firebase internal executor holder that ads.nativeads.CallbackAdapter's library branch reads; no app
// path reaches it.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
