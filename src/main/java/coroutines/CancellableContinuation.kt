package coroutines

/**
 * kotlinx's CancellableContinuation, as the library copies name it.
 */
typealias CancellableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
