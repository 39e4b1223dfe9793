/*
 * Lets a sequence be used where an Iterable is expected, asking the sequence for a new iterator on
 * each call.
 */
package app.sequences

class SequenceIterable<T>(private val sequence: Sequence<T>) : Iterable<T> {
  override fun iterator(): Iterator<T> = sequence.iterator()

}
