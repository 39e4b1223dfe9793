@file:Suppress("DEPRECATION_ERROR")

package coroutines

/**
 * kotlinx's base class of every Job it creates, as the library copies name it.
 */
typealias JobSupport = kotlinx.coroutines.JobSupport
