package com.event.sdk.model.enums;

/**
 * Why the pending events are sent.
 */
public enum FlushReason {
    EXPLICIT,
    TIMER,
    EAGER_FLUSHING_EVENT
}
