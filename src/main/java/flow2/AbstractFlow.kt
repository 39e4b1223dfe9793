package flow2

import kotlin.coroutines.coroutineContext

/**
 * collect assumes this is a SafeFlow; any other subclass fails the cast.
 */
public abstract class AbstractFlow<T> : Flow<T> {
    public final override suspend fun collect(collector:
            FlowCollector<T>) : Unit {
        // Wraps the collector with the caller's context. releaseIntercepted() runs in finally, even when block
        // throws.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
