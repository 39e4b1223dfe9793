/*
 * Base for a receiver waiting in the channel queue; an offer handed to it succeeds.
 */
package channel

import coroutines.internal.LockFreeLinkedListNode
import sentinels.ChannelSentinels

internal abstract class Receive<E> : LockFreeLinkedListNode(), ReceiveOrClosed<E> {

    override val offerResult: Any get() = ChannelSentinels.OFFER_SUCCESS

    /**
     * No undelivered-element handler unless a subclass supplies one.
     */
    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null

    abstract fun resumeClosed(closed: Closed<*>)
}
