// Stand-in for a Firebase internal executor holder that ads.nativeads.NativeAdLoadedAdapter's library branch reads; no app
// path reaches it.
package tasks;

import java.util.concurrent.ExecutorService;

public class TaskExecutors {
    public static final ExecutorService executor = TaskUtils.executor;
}
