/*
 * Receiving side: suspend for the next result, or cancel with a cause.
 */
package channel

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {

    public suspend fun receive() : ChannelResult<E>

    public fun cancel(cause: CancellationException?)
}
