/*
 * Checks ValueTimeMark equality: marks built from the same reading relative to
 * MonotonicTimeSource.startNanos are equal with equal hashes, and a reading one nanosecond later
 * makes them differ.
 */
package time

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ValueTimeMarkTest {
    @Test
    fun marksWithTheSameReadingAreEqual() {
        val reading = System.nanoTime() - MonotonicTimeSource.startNanos
        assertEquals(ValueTimeMark(reading), ValueTimeMark(reading))
        assertEquals(ValueTimeMark(reading).hashCode(), ValueTimeMark(reading).hashCode())
        assertNotEquals(ValueTimeMark(reading), ValueTimeMark(reading + 1))
    }
}
