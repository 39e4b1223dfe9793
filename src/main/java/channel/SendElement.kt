/*
 * Queued sender holding its element as pollResult and its suspended continuation; a receiver
 * resumes it with tryResumeReceive, then completeResumeReceive, and closing fails it.
 */
package channel

import analytics.Analytics
import coroutines.CancellableContinuation
import coroutines.internal.LockFreeLinkedListNode.PrepareOp
import coroutines.internal.Symbol
import signals.ChannelSignals

// Queued sender that is resumed through its continuation
internal open class SendElement<E>(
    override val pollResult: E,
    @JvmField val continuation: CancellableContinuation<Unit>
) : Send() {

    override fun toString(): String = "${this::class.java.simpleName}@${Analytics.identity(this)}($pollResult)"

    /**
     * A non-null tryResume result means the resume was claimed, reported as RESUME_TOKEN; null
     * means this sender cannot be resumed.
     */
    override fun tryResumeReceive(otherOp: PrepareOp?): Symbol? =
        continuation.tryResume(Unit, null)?.let { ChannelSignals.RESUME_TOKEN }

    override fun completeResumeReceive() {
        continuation.completeResume(ChannelSignals.RESUME_TOKEN)
    }

    override fun resumeWithClosed(closed: Closed<*>) {
        // Fails the send with the close cause, or a ClosedSendChannelException when the channel
        // closed without a cause.
        continuation.resumeWith(
            Result.failure(closed.closeCause ?: ClosedSendChannelException("Channel was closed"))
        )
    }
}
