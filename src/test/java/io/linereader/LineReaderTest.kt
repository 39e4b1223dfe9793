/*
 * Checks LineReader over ASCII bytes. It splits on LF or CRLF and strips the terminator, and gives
 * "" for an empty line. It throws EOFException when input ends before a terminator and handles a
 * line longer than its buffer. It rejects any charset but ASCII when built and throws IOException
 * after close.
 */
package io.linereader

import java.io.ByteArrayInputStream
import java.io.EOFException
import java.nio.charset.StandardCharsets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LineReaderTest {
    private fun reader(text: String) = LineReader(ByteArrayInputStream(text.toByteArray(Charsets.US_ASCII)), Encodings.ASCII)

    @Test
    fun readsLfAndCrlfLinesAndFailsOnAnUnterminatedLastLine() {
        val reader = reader("first\nsecond\r\n\nlast")
        assertEquals("first", reader.readLine())
        assertEquals("second", reader.readLine())
        assertEquals("", reader.readLine())
        // "last" has no line terminator, so it is never returned; this read throws instead.
        assertThrows(EOFException::class.java) { reader.readLine() }
    }

    @Test
    fun readsALineLongerThanItsBuffer() {
        val long = "x".repeat(20000)
        val reader = reader("$long\r\nnext\n")
        assertEquals(long, reader.readLine())
        assertEquals("next", reader.readLine())
    }

    @Test
    fun acceptsOnlyAsciiAndFailsOnceClosed() {
        assertThrows(IllegalArgumentException::class.java) { LineReader(ByteArrayInputStream(ByteArray(0)), StandardCharsets.UTF_8) }
        val reader = reader("a\n")
        reader.close()
        assertThrows(java.io.IOException::class.java) { reader.readLine() }
    }
}
