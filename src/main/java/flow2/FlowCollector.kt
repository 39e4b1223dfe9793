/*
 * Receiving side of a flow; each value arrives through emit.
 */
package flow2

public interface FlowCollector<in T> {
    public suspend fun emit(value: T) : Unit
}
