package channel

import coroutines.internal.LockFreeLinkedListNode
import coroutines.internal.LockFreeLinkedListNode.PrepareOp
import coroutines.internal.Symbol

/**
 * Represents a sender waiting in the queue.
 */
internal abstract class Send: LockFreeLinkedListNode() {

    /**
     * The value this sender offers to a receiver.
     */
    abstract val pollResult: Any?

    /**
     * Returns a token that resumes this sender, or `null`.
     */
    abstract fun tryResumeReceive(otherOp: PrepareOp?): Symbol?

    abstract fun resumeWithClosed(closed: Closed<*>)

    /**
     * Completes previously returned [tryResumeReceive].
     */
    abstract fun completeResumeReceive()

    /**
     * Hook that runs on cancellation; by default it does nothing, and subclasses override it to
     * release the element.
     */
    open fun onCancellationRequested() {}
}
