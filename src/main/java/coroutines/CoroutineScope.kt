package coroutines

/**
 * kotlinx's CoroutineScope, as the library copies name it.
 */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
