/*
 * A flow that also takes values, by emit or by setValue.
 */
package flow2

public interface MutableStateFlow<T> : Flow<T>, FlowCollector<T> {
    public fun setValue(value: T)
}
