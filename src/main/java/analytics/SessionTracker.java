/*
 * Holds process-wide session state shared by the lifecycle callbacks and the tasks they post. It
 * keeps the count of resumed activities, the current session and screen, a single-thread
 * scheduler, and the future of one delayed task. ScreenViewTask assigns pendingFlush, and
 * cancelPendingFlush clears it, both while holding lock.
 */
package analytics;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionTracker {
    public volatile static SessionTracker instance;
    public AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * The count never goes below zero, because onActivityPaused resets negative values.
     */
    public AtomicInteger activeCount = new AtomicInteger(0);          // 当前活跃Activity计数
    public ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor();     // 单线程调度器
    public volatile ScheduledFuture pendingFlush = null;              // 当前调度的任务
    public Object lock = new Object();                               // 同步锁

    public volatile SessionInfo session = null;
    public volatile ScreenInfo screen = null;

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 取消当前已调度的延迟任务
     */
    public final void cancelPendingFlush() {
        synchronized (lock) {
            if (pendingFlush != null) {
                // Passing false lets a task that is already running finish; only a task that has
                // not started is prevented.
                pendingFlush.cancel(false);
                // Clearing the field makes a second call a no-op until a new task is scheduled.
                pendingFlush = null;
            }
        }
    }
}
