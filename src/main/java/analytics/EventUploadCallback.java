/*
 * Receives the result of one batch upload. On failure or a false result it stores the batch in
 * EventStore for a later flush; on success it only reports the count.
 */
package analytics;

import com.event.sdk.utils.L;

import java.util.List;

import upload.UploadCallback;

public class EventUploadCallback implements UploadCallback {

    public final List events;

    public EventUploadCallback(EventManager manager, List events) {
        this.events = events;
    }

    @Override
    public void onComplete(Boolean success) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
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
