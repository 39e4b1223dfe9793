package channel

import coroutines.internal.LockFreeLinkedListNode.PrepareOp
import coroutines.internal.Symbol

/**
 * Represents a waiter in the queue that an offered element can be handed to.
 */
internal interface ReceiveOrClosed<in E> {

    /**
     * Returns a token when this waiter accepts the element, otherwise null.
     */
    fun tryResumeSend(element: E, otherOp: PrepareOp?): Symbol?

    fun completeResumeSend(element: E)

    val offerResult: Any
}
