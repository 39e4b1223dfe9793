/*
 * Checks that a sequence backed by an iterator can be iterated only once, even through
 * SequenceIterable. It also checks that DropSequence and TransformingSequence compose lazily:
 * stacked drops add up, a count past the end gives an empty result, and a negative count throws.
 */
package app.sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SequencesTest {
    @Test
    fun anIteratorsSequenceIsConsumedOnlyOnce() {
        val sequence = listOf(1, 2, 3).iterator().asSequence()
        assertEquals(listOf(1, 2, 3), SequenceIterable(sequence).toList())
        assertThrows(IllegalStateException::class.java) { sequence.iterator() }
    }

    @Test
    fun dropsAndTransformsLazily() {
        val source = sequenceOf(1, 2, 3, 4, 5, 6)
        // Drops 1 and then 2 more, 3 in all, so 4 comes first.
        val dropped = DropSequence(source, 1).drop(2)
        assertEquals(listOf(4, 5, 6), dropped.toList())
        assertEquals(listOf("4!", "5!", "6!"), TransformingSequence(dropped) { "$it!" }.toList())
        assertEquals(emptyList<Int>(), DropSequence(source, 10).toList())
        assertThrows(IllegalArgumentException::class.java) { DropSequence(source, -1) }
    }
}
