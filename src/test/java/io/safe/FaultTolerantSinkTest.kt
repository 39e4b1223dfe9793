/*
 * Checks FaultTolerantSink over a delegate whose writes can be made to throw. The first write
 * reaches the target, and the failing write is reported once to the callback. Later writes are
 * dropped, and flush and close raise nothing.
 */
package io.safe

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import org.junit.Assert.assertEquals
import org.junit.Test

class FaultTolerantSinkTest {
    @Test
    fun passesWritesThroughThenDropsTheRestAfterTheFirstErrorAndReportsOnce() {
        val target = Buffer()
        var failNext = false
        val delegate = object : ForwardingSink(target) {
            override fun write(source: Buffer, byteCount: Long) {
                if (failNext) throw IOException("disk full")
                super.write(source, byteCount)
            }
        }
        val errors = mutableListOf<IOException>()
        val sink = FaultTolerantSink(delegate) { errors.add(it) }

        sink.write(Buffer().writeUtf8("kept"), 4)
        failNext = true
        sink.write(Buffer().writeUtf8("lost"), 4)
        // Failure is switched off again, so "dropped" missing from target shows that the wrapper
        // drops it, not the delegate.
        failNext = false
        val later = Buffer().writeUtf8("dropped")
        sink.write(later, 7)
        sink.flush()
        sink.close()

        assertEquals("kept", target.readUtf8())
        assertEquals(listOf("disk full"), errors.map { it.message })
        // The dropped write still takes its 7 bytes out of the source buffer.
        assertEquals(0, later.size)
    }
}
