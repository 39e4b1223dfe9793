/*
 * Runs one of two actions picked by type. With 0, it clears the EventManager's flushFuture and
 * flushes with the TIMER reason. With any other value, it warns with the WakeTask intent's action
 * and releases the WakeTask.
 */
package analytics;

import messaging.IntentServiceConnection;

import android.util.Log;

import com.event.sdk.model.enums.FlushReason;
import com.event.sdk.utils.L;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                EventManager manager = (EventManager) target;
                L.d("scheduledFuture schedule");
                // The reference is dropped first, so the manager no longer holds the future of the
                // timer that is now running.
                manager.flushFuture = null;
                manager.flush(FlushReason.TIMER);
                break;
            default:
                IntentServiceConnection.WakeTask wakeTask = (IntentServiceConnection.WakeTask) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + wakeTask.intent.getAction() + " Releasing WakeLock.");
                wakeTask.release();
                break;
        }
    }
}
