/*
 * Collects events for the next flush behind one lock. getEvents returns a copy, so later adds
 * never reach a list a caller is holding.
 */
package com.event.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The events waiting for the next flush.
 */
public class AppEventCollection {
    private final List<AppEvent> events = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized void addEvent(List<AppEvent> list) {
        events.addAll(list);
    }

    public synchronized List<AppEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
