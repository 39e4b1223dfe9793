package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a collector so that every value is emitted through withContextUndispatched with a fixed context.
 */
internal class ContextEmitCollector<T> (
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once per collector and reused for every emit.
     */
    private val contextState = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, emitRef)
    }
}
