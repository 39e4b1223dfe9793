/*
 * Passes every write, flush and close on to the wrapped sink until one throws an IOException. From
 * then on, each call returns early, so that exception never reaches the writer.
 */
package io.safe

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/** Wraps [delegate] to ignore exceptions, call [onError] for the first exception, and drop all further data. */
class FaultTolerantSink(
    delegate: Sink,
    val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
    /**
     * Set on the first failure and never cleared.
     */
    var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consumes the bytes anyway, so the caller's buffer drains as if the write had worked.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        if (failed) return

        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
