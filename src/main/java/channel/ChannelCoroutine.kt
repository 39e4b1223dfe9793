package channel

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

/**
 * A coroutine that is also the channel it works on: sends, receives and closes go to [_channel].
 */
internal open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    protected val _channel: Channel<E>,
    initParentJob: Boolean,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> by _channel {

    /**
     * Cancels the channel and the coroutine together.
     */
    override fun cancel(cause: CancellationException?) {
        val exception = cause ?: CancellationException("${this::class.java.simpleName} was cancelled")
        _channel.cancel(exception)
        cancelCoroutine(exception)
    }
}
