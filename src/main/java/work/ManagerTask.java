package work;

import com.event.sdk.model.AppEventCollection;

import analytics.EventManager;
import analytics.EventStore;

/**
 * Runs on EventManager's executor when an activity stops: the pending events go to the store, so they survive the
 * process; the next flush sends them.
 */
public final class ManagerTask implements Runnable {
    public final EventManager manager;
    public final int type;

    public ManagerTask(EventManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        EventStore.getInstance().save(manager.pendingEvents.getEvents());
        manager.pendingEvents = new AppEventCollection();
    }
}
