package flow2

import channel.ReceiveChannel
import java.util.concurrent.CancellationException

/**
 * Cancels a channel its consumer has finished with: with the consumer's failure as the cause, or
 * with none when it ended normally.
 */
internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) } })
}
