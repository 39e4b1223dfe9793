/*
 * Turns Android activity lifecycle callbacks into work on the SessionTracker and EventManager
 * singletons. Resume and pause keep a count of resumed activities, and both cancel any delayed
 * task still pending. Creation and resumption post ActivityTask work, pause posts a ScreenViewTask
 * stamped with the pause time, and stop posts a ManagerTask on the EventManager executor. The
 * remaining callbacks only make sure the tracker singleton exists.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.ActivityTask;
import work.ManagerTask;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The tracker argument is not kept; every callback fetches the singleton instead.
     */
    public ActivityTracker(SessionTracker tracker) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        SessionTracker tracker = SessionTracker.getInstance();
        tracker.executor.execute(new ActivityTask(tracker, activity, 1));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // 仅确保 SessionTracker 单例已创建
        SessionTracker.getInstance();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        SessionTracker tracker = SessionTracker.getInstance();
        // The count goes up before the pending task is cancelled, so a ScreenViewTask that reads
        // the count afterwards sees an activity as active and schedules nothing.
        tracker.activeCount.incrementAndGet();
        // This cancels the delayed task from an earlier pause, so returning within 60 seconds
        // stops it from firing.
        tracker.cancelPendingFlush();
        tracker.executor.execute(new ActivityTask(tracker, activity, 2));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        SessionTracker tracker = SessionTracker.getInstance();
        // The count is clamped at zero. For example, a pause with no counted resume would give -1;
        // it is reset to 0, so the next resume gives 1 and ScreenViewTask sees the correct state.
        if (tracker.activeCount.decrementAndGet() < 0) {
            tracker.activeCount.set(0);
        }
        tracker.cancelPendingFlush();
        // The time is captured here on the callback thread, not later when the task runs on the
        // executor.
        long currentTimeMillis = System.currentTimeMillis();
        tracker.executor.execute(new ScreenViewTask(tracker, currentTimeMillis));
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        SessionTracker.getInstance();
        EventManager manager = EventManager.getInstance();
        manager.executor.execute(new ManagerTask(manager, 4));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        SessionTracker.getInstance();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        SessionTracker.getInstance();
    }
}
