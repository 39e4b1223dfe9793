package app.sequences

/**
 * A sequence that folds a following drop into itself instead of wrapping once more.
 */
internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
