/*
 * Runs on the tracker's executor after an activity pause. It stamps the current session with the
 * pause time and persists it, then builds a ScreenView event from the session and screen details
 * and passes it to EventManager.track. If no activity is resumed, it schedules a DelayedTask 60
 * seconds later. The future is stored in pendingFlush under the tracker's lock, so a later resume
 * or pause can cancel it.
 */
package analytics;

import android.os.Bundle;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import tasks.DelayedTask;

public final class ScreenViewTask implements Runnable {
    public final SessionTracker tracker;  // 任务关联的 SessionTracker 实例
    public final long timestamp;          // 任务触发的时间戳

    public ScreenViewTask(SessionTracker tracker, long timestamp) {
        this.tracker = tracker;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // 使用构造时捕获的值
        if (tracker.session != null) {
            tracker.session.setSessionLastEventTime(timestamp);

            tracker.session.writeSessionToDisk();
        }

        // 确保 EventLogger 单例已创建
        EventLogger.getInstance();
        // When the tracker has no session or screen yet, values are read from freshly created
        // objects instead.
        SessionInfo session = tracker.session != null ? tracker.session : new SessionInfo();
        ScreenInfo screen = tracker.screen != null ? tracker.screen : new ScreenInfo();

        // 构建事件
        Bundle bundle = new Bundle();
        UUID sessionId = session.getSessionId();
        UUID id = screen.getId();
        String name = screen.getName();
        String title = screen.getTitle();
        String uri = screen.getUri();
        UUID preId = screen.getPreId();
        String preName = screen.getPreName();
        String preTitle = screen.getPreTitle();
        Long duration = screen.getDuration();
        bundle.putString("session_id", sessionId.toString());
        bundle.putString("screen_id", id.toString());
        bundle.putString("screen_name", name);
        bundle.putString("screen_title", title);
        bundle.putString("screen_uri", uri);
        bundle.putString("prev_screen_id", preId.toString());
        bundle.putString("prev_screen_name", preName);
        bundle.putString("prev_screen_title", preTitle);
        // The Long is unboxed into putLong.
        bundle.putLong("duration_ms", duration);
        AppEvent event = new AppEvent();
        event.setEvent("ScreenView");
        event.setCat(1);
        event.setData(bundle);
        EventManager.getInstance().track(event);

        // The count is read after the event is queued. A resume that arrived since the pause has
        // already raised it, so no delayed task is scheduled.
        if (tracker.activeCount.get() > 0) {
            // 此时有 Activity 仍在运行，仅更新时间戳
        } else {
            // 没有活跃 Activity，调度任务在60秒后执行
            Runnable task = new DelayedTask(tracker, 1);
            // This lock is shared with cancelPendingFlush, so storing a new future and cancelling
            // the old one never interleave. For example, with a pause at time t and no resume, the
            // task runs at t plus 60 seconds.
            synchronized (tracker.lock) {
                tracker.pendingFlush = tracker.executor.schedule(
                        task, 60, TimeUnit.SECONDS);
            }
        }
    }
}
