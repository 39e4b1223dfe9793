/*
 * Runs one of three actions picked by an integer type code, with the two Object fields cast to
 * whatever that action needs. Type 0 flushes an EventManager with a FlushReason. Type 1 hands a
 * Payload to the Listener held as a map entry's key. Any other value uploads a Job's encoded event
 * at the highest priority and then counts down a latch. The caller must pair each type with
 * matching argument types, or run() fails with ClassCastException.
 */
package analytics;

import com.event.sdk.model.enums.FlushReason;

import log.LogEvent;

import job.Job;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import transport.Priority;
import transport.Transport;

import events.Listener;
import events.Payload;

import runtime.EncodedEvent;
import runtime.TransportImpl;
import runtime.TransportRuntime;

public final class ActionTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((EventManager) first).flush((FlushReason) second);
                break;
            case 1:
                // Only the entry's key is used here, as the listener; the entry's value is not
                // read.
                Map.Entry entry = (Map.Entry)first;
                Payload payload = (Payload)second;
                ((Listener)entry.getKey()).handle(payload);
                break;
            // This branch takes every type code other than 0 and 1, not just one specific value.
            default:
                Job job = (Job) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                Transport<LogEvent> transport = job.transport;
                Priority priority = Priority.HIGHEST;
                // If the job's transport is not a TransportImpl, this throws before the latch is
                // counted down, so a thread waiting on that latch is not released.
                if (!(transport instanceof TransportImpl))
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                EncodedEvent encodedEvent = ((TransportImpl)transport).context.withPriority(priority);
                TransportRuntime.getInstance().uploader.upload(encodedEvent, 1);
                // The countdown happens only after upload returns, so a thread awaiting the latch
                // resumes after the upload call has finished.
                countDownLatch.countDown();
                break;
        }
    }
}
