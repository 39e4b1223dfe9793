package com.event.sdk.model;

import android.app.Activity;
import android.net.Uri;

import java.util.UUID;

/**
 * The screen in front and the one before it. Without a screen before, the previous id is the nil UUID and its name and
 * title are empty.
 */
public class ScreenInfo {
    private final UUID id = UUID.randomUUID();
    private String name = "";
    private String title = "";
    private String uri = "";
    private UUID preId = new UUID(0L, 0L);
    private String preName = "";
    private String preTitle = "";
    private final long startTime = System.currentTimeMillis();

    public ScreenInfo() {
    }

    public ScreenInfo(Activity activity, ScreenInfo previous) {
        name = activity.getClass().getName();
        title = String.valueOf(activity.getTitle());
        Uri data = activity.getIntent().getData();
        uri = data == null ? "" : data.toString();
        if (previous != null) {
            preId = previous.id;
            preName = previous.name;
            preTitle = previous.title;
        }
    }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getUri() { return uri; }
    public UUID getPreId() { return preId; }
    public String getPreName() { return preName; }
    public String getPreTitle() { return preTitle; }

    /** Time on this screen so far. */
    public Long getDuration() {
        return System.currentTimeMillis() - startTime;
    }
}
