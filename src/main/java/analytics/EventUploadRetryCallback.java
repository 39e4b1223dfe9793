package analytics;

import com.event.sdk.utils.L;

import java.util.List;

import upload.UploadCallback;

/**
 * Handles results the same way as EventUploadCallback and is used when EventHelper.action is set.
 * Failed batches go back to EventStore.
 */
public class EventUploadRetryCallback implements UploadCallback {

    public final List events;

    public EventUploadRetryCallback(EventManager manager, List events) {
        this.events = events;
    }

    @Override
    public void onComplete(Boolean success) {
        if (!success) {
            // 上传失败，保存到存储中
            EventStore.getInstance().save(events);
        } else {
            L.d(events.size() + " events upload success");
        }
    }

    @Override
    public void onFailure() {
        // 上传失败，保存到存储中
        EventStore.getInstance().save(events);
    }
}
