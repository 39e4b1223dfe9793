/*
 * Collects analytics events and sends them in batches. track hands each event to a single-thread
 * executor through EventTask. flush merges events reloaded from EventStore into the pending
 * collection and sends them. sendEvents swaps in an empty collection and passes the list to an
 * uploader. Its EventUploadCallback writes the list back to EventStore on failure, so the next
 * flush retries it.
 */
package analytics;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.AppEventCollection;
import com.event.sdk.model.enums.FlushReason;
import com.event.sdk.utils.EventHelper;
import com.event.sdk.utils.L;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class EventManager {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile EventManager instance;

    // 待发送的 AppEventCollection
    public volatile AppEventCollection pendingEvents = new AppEventCollection();

    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * TaskRunner type 0 sets this to null just before it performs a timer flush.
     */
    public ScheduledFuture flushFuture = null;

    public UUID sessionId = null;
    /**
     * This uploader is used only when EventHelper.action is null.
     */
    public EventAction uploader = DefaultUploadAction.INSTANCE;


    /**
     * 获取 EventManager 的全局单例实例。
     *
     * @return EventManager 实例
     */
    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加事件，在执行器上异步处理。
     *
     * @param event 要添加的 AppEvent 对象
     */
    public void track(AppEvent event) {
        L.d("add appEvent:" + event);
        executor.execute(new EventTask(this, event, 2));
    }

    /**
     * 合并已存储的事件并立即发送到后端。
     *
     * @param reason 刷新的原因
     */
    public final void flush(FlushReason reason) {
        // Events saved after a failed upload are loaded here and sent again together with the new
        // ones.
        pendingEvents.addEvent(EventStore.getInstance().load());
        sendEvents(reason, pendingEvents.getEvents());
    }

    /**
     * 将事件列表发送到后端。
     *
     * @param reason 刷新原因
     * @param events 要发送的事件列表
     */
    public void sendEvents(FlushReason reason, List<AppEvent> events) {
        L.d(String.format(Locale.ENGLISH, "Flushing %d events due to %s.", events.size(), reason));
        // A fresh collection is installed before the upload starts, so events tracked during the
        // upload go into the next batch rather than this one.
        pendingEvents = new AppEventCollection();

        // When EventHelper.action is set, it takes priority over the default uploader.
        EventAction action = EventHelper.action;
        if (action == null) {
            uploader.upload(events, new EventUploadCallback(this, events));
        } else {
            action.upload(events, new EventUploadCallback(this, events));
        }
    }
}
