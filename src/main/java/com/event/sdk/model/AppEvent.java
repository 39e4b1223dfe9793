/*
 * Holds one event and converts it to and from JSON for storage and upload. data is never null,
 * because setData swaps null for an empty Bundle. time starts as the creation time, and fromJson
 * replaces it with the stored value.
 */
package com.event.sdk.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One event of the event SDK: its name, its category (1 system, 2 custom), its parameters and the time it was made.
 * It goes to the store and to the server as JSON.
 */
public class AppEvent {
    private String event;
    private int cat;
    private Bundle data = new Bundle();
    /**
     * fromJson overwrites this default, so an event reloaded from the store keeps its original
     * time.
     */
    private long time = System.currentTimeMillis();

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : data.keySet()) {
            // JSONObject.wrap returns null for values it cannot convert, and put with a null value
            // leaves the key out.
            params.put(key, JSONObject.wrap(data.get(key)));
        }
        return new JSONObject().put("event", event).put("cat", cat).put("time", time).put("data", params);
    }

    public static AppEvent fromJson(JSONObject json) throws JSONException {
        AppEvent appEvent = new AppEvent();
        appEvent.event = json.getString("event");
        // getString, getInt and getLong throw JSONException when a key is missing or has the wrong
        // type.
        appEvent.cat = json.getInt("cat");
        appEvent.time = json.getLong("time");
        JSONObject params = json.getJSONObject("data");
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.get(key);
            // Numbers keep the narrowest type: 3 becomes an int, 3000000000 a long, 2.5 a double.
            // JSON null is dropped. Anything else, including nested objects and arrays, is stored
            // as its string form.
            if (value instanceof Integer) appEvent.data.putInt(key, (Integer) value);
            else if (value instanceof Long) appEvent.data.putLong(key, (Long) value);
            else if (value instanceof Number) appEvent.data.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof Boolean) appEvent.data.putBoolean(key, (Boolean) value);
            else if (value != JSONObject.NULL) appEvent.data.putString(key, value.toString());
        }
        return appEvent;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            // Falls back to the bare event name if the JSON cannot be built.
            return event;
        }
    }
}
