package channel

/**
 * What a receive gives: an element, or [Closed] with the cause the channel was closed with.
 */
class ChannelResult<out T> private constructor(
    @JvmField val holder: Any?
) {
    val isSuccess: Boolean get() = holder !is Closed

    val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (holder !is Closed) holder as T else null

    /**
     * The element; a closed result throws its cause, or ClosedReceiveChannelException without one.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T {
        if (holder is Closed) throw holder.cause ?: kotlinx.coroutines.channels.ClosedReceiveChannelException("Channel was closed")
        return holder as T
    }

    fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String = if (holder is Closed) "Closed(${holder.cause})" else "Value($holder)"

    class Closed(@JvmField val cause: Throwable?)

    companion object {
        fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }
}
