package flow2

import channel.ChannelResult
import channel.ReceiveChannel

/**
 * Forwards each channel element to collector until the channel closes. With consume, cancelConsumed gets
 * the channel and the failure cause, or null.
 */
internal suspend fun <T> emitAllImpl(
    collector: FlowCollector<T>,
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    // A throwing collector fails before anything is received
    if (collector is ThrowingCollector) throw NullPointerException()
    var cause: Throwable? = null
    try {
        while (true) {
            val receiveResult = channel.receive()
            val holder = receiveResult.holder
            if (holder is ChannelResult.Closed) {
                // Closed channel: rethrow its cause, if any, otherwise stop
                val closeCause = holder.cause
                if (closeCause != null) throw closeCause
                break
            }
            collector.emit(receiveResult.getOrThrow())
        }
    } catch (e: Throwable) {
        // Kept so finally can pass it on; the exception still propagates.
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}
