package channel

import coroutines.internal.LockFreeLinkedListNode.PrepareOp
import coroutines.internal.Symbol
import signals.ChannelSignals

/**
 * The close token: the last node of a closed channel's queue. Offers and polls that reach it get
 * the token itself back.
 */
internal class Closed<in E>(
    @JvmField val closeCause: Throwable?
) : Send(), ReceiveOrClosed<E> {

    /** What a send to the closed channel fails with. */
    val sendException: Throwable get() = closeCause ?: ClosedSendChannelException("Channel was closed")

    override val offerResult: Any get() = this

    override val pollResult: Any get() = this

    override fun tryResumeSend(element: E, otherOp: PrepareOp?): Symbol? = ChannelSignals.RESUME_TOKEN

    override fun completeResumeSend(element: E) {}

    override fun tryResumeReceive(otherOp: PrepareOp?): Symbol? = ChannelSignals.RESUME_TOKEN

    override fun completeResumeReceive() {}

    override fun resumeWithClosed(closed: Closed<*>) = error("Should be never invoked")

    override fun toString(): String = "Closed[$closeCause]"
}
