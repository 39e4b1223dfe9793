/*
 * Scope a producer runs in: a coroutine scope that can also send.
 */
package channel

import coroutines.CoroutineScope

interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
}
