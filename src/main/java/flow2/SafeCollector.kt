package flow2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Wraps the collector of one collect call: values pass to [collector] only from the collecting
 * coroutine, while it is active, and until [releaseIntercepted] ends the call.
 */
internal class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {
    @Volatile
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector was used after its collect call returned" }
        val emitContext = currentCoroutineContext()
        emitContext.ensureActive()
        check(emitContext[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine is detected. " +
                "Collected in $collectContext, emitted in $emitContext."
        }
        collector.emit(value)
    }

    /**
     * Ends the collect call this collector serves; later emits fail.
     */
    fun releaseIntercepted() {
        released = true
    }
}
