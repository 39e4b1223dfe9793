/*
 * Flow made from a block that AbstractFlow.collect runs with a wrapped collector.
 */
package flow2

private typealias SafeFlow_block<T> = suspend (FlowCollector<T>) -> Unit

internal class SafeFlow<T>(val block: SafeFlow_block<T>) : AbstractFlow<T>()
