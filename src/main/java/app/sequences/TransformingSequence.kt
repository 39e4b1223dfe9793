/*
 * Lazily maps a sequence: each element is transformed only when next is called, and each iterator
 * pulls from a fresh source iterator.
 */
package app.sequences

class TransformingSequence<T, R> (
  private val source: Sequence<T>,
  private val transform: (T) -> R
) : Sequence<R> {
  override fun iterator(): Iterator<R> = object : Iterator<R> {
    val iterator = source.iterator()
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): R {
      return transform(iterator.next())
    }

  }
}
