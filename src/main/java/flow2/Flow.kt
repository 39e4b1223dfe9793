/*
 * A stream whose values reach a collector through collect.
 */
package flow2

public interface Flow<out T> {
    public suspend fun collect(collector: FlowCollector<T>) : Unit
}
