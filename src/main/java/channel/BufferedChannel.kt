package channel

import coroutines.internal.UndeliveredElementException
import sentinels.ChannelSentinels
import undelivered.callUndeliveredElementCatchingException

/**
 * Channel that appends every element it cannot hand over to a waiting receiver to its queue.
 */
internal open class BufferedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractSendChannel<E>(onUndeliveredElement) {

    public final override val isRendezvous: Boolean get() = false

    public final override val isConflated: Boolean get() = false
    public final override val isBuffered: Boolean get() = true
    public final override val isBufferEmpty: Boolean get() = true

    /**
     * Keeps retrying until the element is handed to a receiver, appended to the queue, or a close
     * token is found.
     */
    public override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === ChannelSentinels.OFFER_SUCCESS -> {
                    return ChannelSentinels.OFFER_SUCCESS
                }
                result === ChannelSentinels.OFFER_FAILED -> {
                    // append the element unless the last node is a waiting receiver or the close token
                    val queue = this.queue
                    val sendBuffered = BaseChannel.SendBuffered(element)
                    var receive: ReceiveOrClosed<*>? = null
                    while (true) {
                        // A ReceiveOrClosed at the tail is either a waiting receiver or the close token,
                        // and nothing may be appended after either.
                        val prev = queue.prevNode
                        if (prev is ReceiveOrClosed<*>) {
                            receive = prev
                            break
                        }
                        // addNext fails if the tail changed at the same time, so re-read prevNode
                        // and try again.
                        if (prev.addNext(sendBuffered, queue)) break
                    }
                    // No ReceiveOrClosed was found, so the element is now buffered at the tail.
                    if (receive == null) return ChannelSentinels.OFFER_SUCCESS
                    // Any other ReceiveOrClosed is a waiting receiver, so the outer loop retries the direct
                    // hand-over.
                    if (receive is Closed<*>) return receive
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")

            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun resumeSenders(list: Any?, closeCause: Closed<*>) {
        // list is either null or Send or ArrayList<Send>
        var onUndeliveredElementException: UndeliveredElementException? = null
        // Buffered elements go to onUndeliveredElement instead of being resumed, and each callback
        // failure is chained onto the previous one.
        when {
            list == null -> {}
            list !is ArrayList<*> -> {
                val op = list as Send
                if (op is BaseChannel.SendBuffered<*>) {
                    onUndeliveredElement?.let {  onUndeliveredElementException = it.callUndeliveredElementCatchingException(op.element as E,
                        null) }
                } else {
                    op.resumeWithClosed(closeCause)
                }
            }
            else -> for (i in list.size - 1 downTo 0) { // reversed traversal
                val op = list[i] as Send
                if (op is BaseChannel.SendBuffered<*>) {
                    onUndeliveredElement?.let {  onUndeliveredElementException = it.callUndeliveredElementCatchingException(op.element as E,
                       onUndeliveredElementException) }
                    continue
                }
                op.resumeWithClosed(closeCause)
            }
        }
        // Thrown only after every waiter has been handled, so one failing callback cannot stop the
        // rest.
        onUndeliveredElementException?.let { throw it }
    }
}
