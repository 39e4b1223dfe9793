package tasks;

import com.event.sdk.model.SessionInfo;

import analytics.SessionTracker;

/**
 * Scheduled when the last activity pauses: if none has resumed since, the session ends.
 */
public final class DelayedTask implements Runnable {
    public final SessionTracker tracker;
    public final int type;

    public DelayedTask(SessionTracker tracker, int type) {
        this.tracker = tracker;
        this.type = type;
    }

    @Override
    public void run() {
        if (tracker.activeCount.get() <= 0) {
            SessionInfo.clearSavedSessionFromDisk();
            tracker.session = null;
        }
        synchronized (tracker.lock) {
            tracker.pendingFlush = null;
        }
    }
}
