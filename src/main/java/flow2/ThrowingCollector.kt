/*
 * Collector whose emit always throws; emitAllImpl rejects it before receiving.
 */
package flow2

internal class ThrowingCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) : Unit {
        throw NullPointerException()
    }
}
