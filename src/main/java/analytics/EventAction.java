package analytics;

import com.event.sdk.model.AppEvent;

import java.util.List;

import upload.UploadCallback;

/**
 * Sends one batch of events and reports the result. EventManager uses DefaultUploadAction unless EventHelper.action
 * is set.
 */
public interface EventAction {
    void upload(List<AppEvent> events, UploadCallback callback);
}
