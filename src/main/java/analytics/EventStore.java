package analytics;

import com.event.sdk.model.AppEvent;
import com.event.sdk.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Events kept on disk until the next flush: failed batches and events still pending when an activity stops.
 */
public class EventStore {
    private static final String KEY = "stored_events";
    private static final EventStore INSTANCE = new EventStore();

    public static EventStore getInstance() {
        return INSTANCE;
    }

    /** Takes every stored event out of the store. */
    public synchronized List<AppEvent> load() {
        List<AppEvent> events = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SpUtils.getInstance().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) events.add(AppEvent.fromJson(array.getJSONObject(i)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpUtils.getInstance().remove(KEY);
        return events;
    }

    public synchronized void save(List<AppEvent> events) {
        try {
            JSONArray array = new JSONArray(SpUtils.getInstance().getString(KEY, "[]"));
            for (AppEvent event : events) array.put(event.toJson());
            SpUtils.getInstance().put(KEY, array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
