/*
 * Wraps an iterator as a sequence that can be iterated only once, because every iteration would
 * hand back the same iterator.
 */
package app.sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = Sequence { this }

    return when (sequence) {
        is ConstrainedOnceSequence<*> -> sequence
        else -> ConstrainedOnceSequence<T>(sequence)
    }
}
