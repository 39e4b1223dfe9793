package flow

import b0.a_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import oe.s_2

/**
 * Wraps a collector so that every value is emitted through a_2.l with a fixed context.
 */
internal class ContextEmitCollector<T> (
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once per collector and reused for every emit.
     */
    private val contextState = s_2.b(context)
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        a_2.l(context, value, contextState, emitRef)
    }
}
