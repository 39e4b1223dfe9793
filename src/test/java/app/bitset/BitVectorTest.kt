/*
 * Checks that a BitVector grows past 32 bits and reports its size, byte count and text form, and
 * that one appendBits call refuses more than 32 bits.
 */
package app.bitset

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BitVectorTest {
    @Test
    fun appendsAndReadsBitsAcrossWords() {
        val vector = BitVector()
        // appendBits writes the highest bit first: 0b101 in 3 bits sets bits 0 to 2 to true,
        // false, true.
        vector.appendBits(0b101, 3)
        repeat(30) { vector.appendBit(it % 2 == 0) }
        val other = BitVector()
        other.appendBits(0b10, 2)
        vector.append(other)

        assertEquals(35, vector.size)
        assertTrue(vector.getBit(0))
        assertFalse(vector.getBit(1))
        assertTrue(vector.getBit(2))
        assertTrue(vector.getBit(3))
        assertFalse(vector.getBit(4))
        assertTrue(vector.getBit(33))
        assertFalse(vector.getBit(34))
        assertEquals(5, vector.getSizeInBytes())
        assertEquals(" X.XX.X.X .X.X.X.X .X.X.X.X .X.X.X.X .X.", vector.toString())
    }

    @Test
    fun rejectsMoreThan32BitsAtOnce() {
        assertThrows(IllegalArgumentException::class.java) { BitVector().appendBits(0, 33) }
    }
}
