package analytics;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.enums.FlushReason;

import java.util.concurrent.TimeUnit;

/**
 * Runs on EventManager's executor and adds one event to the pending batch. type 1 leaves the batch for the timer
 * flush, started here if none is scheduled; type 2 flushes at once.
 */
public final class EventTask implements Runnable {
    public static final long FLUSH_PERIOD_SECONDS = 15;

    public final EventManager manager;
    public final AppEvent event;
    public final int type;

    public EventTask(EventManager manager, AppEvent event, int type) {
        this.manager = manager;
        this.event = event;
        this.type = type;
    }

    @Override
    public void run() {
        manager.pendingEvents.addEvent(event);
        if (type == 2) {
            manager.flush(FlushReason.EAGER_FLUSHING_EVENT);
        } else if (manager.flushFuture == null) {
            manager.flushFuture = manager.executor.schedule(new TaskRunner(manager, 0), FLUSH_PERIOD_SECONDS,
                    TimeUnit.SECONDS);
        }
    }
}
