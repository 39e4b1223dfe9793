/*
 * Producer coroutine that closes its channel when it ends: with no cause on completion, or with
 * the cancellation cause.
 */
package channel

import exceptions.handleCoroutineException
import kotlin.coroutines.CoroutineContext

internal class ProducerCoroutine<E> (
    parentContext: CoroutineContext, channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, true, true), ProducerScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // When close returns false and the cause is unhandled, it goes to handleCoroutineException
        // instead of being dropped.
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        _channel.close(null)
    }
}
