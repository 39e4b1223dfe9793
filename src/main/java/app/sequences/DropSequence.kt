/*
 * Lazily skips the first count elements of a sequence, doing the skipping when each new iterator
 * is first queried, and merges chained drops into one.
 */
package app.sequences

/**
 * A sequence that returns values from the underlying [sequence], skipping initial [count] values.
 */
internal class DropSequence<T>(
  private val sequence: Sequence<T>,
  private val count: Int
) : Sequence<T>, DropTakeSequence<T> {

  init {
    require(count >= 0) { "count must be non-negative, but was $count." }
  }

  /**
   * Chained drops sum into one wrapper over the source, so drop(2) on a drop of 3 skips 5. If the
   * sum overflows Int it turns negative, and a nested wrapper is used instead.
   */
  override fun drop(n: Int): Sequence<T> = when {
    n + count < 0 -> DropSequence(this, n)
    else -> DropSequence(sequence, n + count)
  }

  override fun iterator(): Iterator<T> = object : Iterator<T> {
    val iterator = sequence.iterator()
    var left = count

    // Skips up to left elements and stops early if the source ends. Once left reaches 0, later
    // calls do nothing.
    private fun drop() {
      while (left > 0 && iterator.hasNext()) {
        iterator.next()
        left--
      }
    }

    override fun hasNext(): Boolean {
      drop()
      return iterator.hasNext()
    }

    override fun next(): T {
      drop()
      return iterator.next()
    }
  }
}
