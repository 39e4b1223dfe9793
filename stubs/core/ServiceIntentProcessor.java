// Stand-in for a Firebase Messaging internal that ads.nativeads.PaidEventHandler's library branch uses, in
// the app's interstitial revenue listener; there is no messaging service to hand the intent to.
package core;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ServiceIntentProcessor {
    public static final Object lock = new Object();

    public static Task<Integer> process(Context context, Intent intent) {
        return Tasks.forException(new IllegalStateException("no messaging service"));
    }
}
