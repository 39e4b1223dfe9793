package lifecycle;

import android.app.Activity;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import analytics.SessionTracker;

/**
 * Runs on the SessionTracker's executor. type 1 (an activity was created) picks up the session stored on disk;
 * type 2 (an activity resumed) starts a new session when there is none or the last one has timed out, and makes
 * the activity the current screen.
 */
public final class ActivityTask implements Runnable {
    public static final long SESSION_TIMEOUT_MILLIS = 60_000;

    public final SessionTracker tracker;
    public final Activity activity;
    public final int type;

    public ActivityTask(SessionTracker tracker, Activity activity, int type) {
        this.tracker = tracker;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (type == 1) {
            if (tracker.session == null) tracker.session = SessionInfo.getStoredSessionInfo();
            return;
        }
        if (tracker.session == null || now - tracker.session.getSessionLastEventTime() > SESSION_TIMEOUT_MILLIS) {
            tracker.session = new SessionInfo();
        }
        tracker.screen = new ScreenInfo(activity, tracker.screen);
        tracker.session.setSessionLastEventTime(now);
        tracker.session.writeSessionToDisk();
    }
}
