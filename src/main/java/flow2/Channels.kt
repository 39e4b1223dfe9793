package flow2

import je.b0_2
import channel.g_2
import channel.p

/**
 * Forwards each channel element to collector until the channel closes. With consume, b0_2.c gets
 * the channel and the failure cause, or null.
 */
internal suspend fun <T> emitAllImpl(
    collector: FlowCollector<T>,
    channel: p<T>,
    consume: Boolean
) {
    // A throwing collector fails before anything is received
    if (collector is ThrowingCollector) throw NullPointerException()
    var cause: Throwable? = null
    try {
        while (true) {
            val receiveResult = channel.c()
            val holder = receiveResult.a
            if (holder is g_2.a_2) {
                // Closed channel: rethrow its cause, if any, otherwise stop
                val closeCause = holder.a
                if (closeCause != null) throw closeCause
                break
            }
            collector.emit(receiveResult.a())
        }
    } catch (e: Throwable) {
        // Kept so finally can pass it on; the exception still propagates.
        cause = e
        throw e
    } finally {
        if (consume) b0_2.c(channel, cause)
    }
}
