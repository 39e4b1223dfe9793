/*
 * Keeps a session id and the time of its last event, and saves both as strings under two keys
 * through SpUtils so they can be read back after a restart. writeSessionToDisk saves them,
 * getStoredSessionInfo rebuilds them, and clearSavedSessionFromDisk drops them.
 */
package com.event.sdk.model;

import com.event.sdk.utils.SpUtils;

import java.util.UUID;

/**
 * One session of app use, kept on disk so that a restarted process goes on with it.
 */
public class SessionInfo {
    private final UUID sessionId;
    /**
     * Milliseconds since the epoch. It changes only through the setter and reaches disk only on
     * the next writeSessionToDisk.
     */
    private long sessionLastEventTime;

    public SessionInfo() {
        this(UUID.randomUUID(), System.currentTimeMillis());
    }

    private SessionInfo(UUID sessionId, long sessionLastEventTime) {
        this.sessionId = sessionId;
        this.sessionLastEventTime = sessionLastEventTime;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public long getSessionLastEventTime() {
        return sessionLastEventTime;
    }

    public void setSessionLastEventTime(long time) {
        sessionLastEventTime = time;
    }

    public void writeSessionToDisk() {
        SpUtils.getInstance().put("session_id", sessionId.toString());
        SpUtils.getInstance().put("session_last_event_time", String.valueOf(sessionLastEventTime));
    }

    /** The session last written to disk, or null. */
    public static SessionInfo getStoredSessionInfo() {
        String id = SpUtils.getInstance().getString("session_id", "");
        // An absent id reads back as the empty default, which counts as no stored session.
        if (id.isEmpty()) return null;
        return new SessionInfo(UUID.fromString(id),
                Long.parseLong(SpUtils.getInstance().getString("session_last_event_time", "0")));
    }

    public static void clearSavedSessionFromDisk() {
        // With the id gone, getStoredSessionInfo returns null until a session is written again.
        SpUtils.getInstance().remove("session_id");
        SpUtils.getInstance().remove("session_last_event_time");
    }
}
