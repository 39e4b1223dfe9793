package channel

import coroutines.CancellableContinuation
import coroutines.internal.LockFreeLinkedListHead
import coroutines.internal.LockFreeLinkedListNode
import coroutines.internal.LockFreeLinkedListNode.PrepareOp
import coroutines.internal.Symbol
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import sentinels.ChannelSentinels
import signals.ChannelSignals

/**
 * Holds the node type of elements a channel keeps in its queue.
 */
internal abstract class BaseChannel {
    /**
     * An element buffered at the tail of the queue; a receiver takes it without anyone to resume.
     */
    class SendBuffered<out E>(@JvmField val element: E) : Send() {
        override val pollResult: Any? get() = element

        override fun tryResumeReceive(otherOp: PrepareOp?): Symbol? = ChannelSignals.RESUME_TOKEN

        override fun completeResumeReceive() {}

        override fun resumeWithClosed(closed: Closed<*>) {}
    }
}

/**
 * A channel whose one queue holds either waiting receivers, or waiting senders and buffered
 * elements, followed by the close token once it is closed. Subclasses decide in [offerInternal]
 * what happens to an element no receiver takes.
 */
internal abstract class AbstractSendChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> Unit)?
) : BaseChannel(), Channel<E> {

    protected val queue = LockFreeLinkedListHead()

    abstract val isRendezvous: Boolean
    abstract val isConflated: Boolean
    abstract val isBuffered: Boolean
    abstract val isBufferEmpty: Boolean

    /**
     * Hands [element] to the first waiting receiver. Returns OFFER_SUCCESS, OFFER_FAILED when no
     * receiver waits, or the close token of a closed channel.
     */
    open fun offerInternal(element: E): Any {
        while (true) {
            val receive = takeFirstReceiveOrPeekClosed() ?: return ChannelSentinels.OFFER_FAILED
            val token = receive.tryResumeSend(element, null)
            if (token != null) {
                receive.completeResumeSend(element)
                return receive.offerResult
            }
        }
    }

    /**
     * Takes the element of the first waiting sender or buffered element. Returns it, POLL_FAILED
     * when there is none, or the close token of a closed channel with nothing left.
     */
    protected open fun pollInternal(): Any? {
        while (true) {
            val send = takeFirstSendOrPeekClosed() ?: return ChannelSentinels.POLL_FAILED
            val token = send.tryResumeReceive(null)
            if (token != null) {
                send.completeResumeReceive()
                return send.pollResult
            }
            // a sender cancelled meanwhile gives up its element
            send.onCancellationRequested()
        }
    }

    /**
     * Resumes or drops the waiters taken out of the queue by a cancel: null, one Send or an
     * ArrayList of them, newest first.
     */
    protected open fun resumeSenders(list: Any?, closeCause: Closed<*>) {
        when (list) {
            null -> {}
            is ArrayList<*> -> for (i in list.size - 1 downTo 0) (list[i] as Send).resumeWithClosed(closeCause)
            else -> (list as Send).resumeWithClosed(closeCause)
        }
    }

    override suspend fun send(element: E) {
        val result = offerInternal(element)
        if (result === ChannelSentinels.OFFER_SUCCESS) return
        if (result is Closed<*>) throw result.sendException
        sendSuspend(element)
    }

    private suspend fun sendSuspend(element: E): Unit = suspendCancellableCoroutine { cont ->
        while (true) {
            val handler = onUndeliveredElement
            val send = if (handler == null) SendElement(element, cont) else UndeliveredSendElement(element, cont, handler)
            if (addLastIf(send) { it !is ReceiveOrClosed<*> }) {
                cont.invokeOnCancellation { send.remove() }
                return@suspendCancellableCoroutine
            }
            val result = offerInternal(element)
            if (result === ChannelSentinels.OFFER_SUCCESS) {
                cont.resume(Unit)
                return@suspendCancellableCoroutine
            }
            if (result is Closed<*>) {
                cont.resumeWithException(result.sendException)
                return@suspendCancellableCoroutine
            }
        }
    }

    override suspend fun receive(): ChannelResult<E> {
        val result = pollInternal()
        if (result !== ChannelSentinels.POLL_FAILED) return toResult(result)
        return receiveSuspend()
    }

    private suspend fun receiveSuspend(): ChannelResult<E> = suspendCancellableCoroutine { cont ->
        val receive = ReceiveElement(cont, onUndeliveredElement)
        while (true) {
            if (addLastIf(receive) { it !is Send }) {
                cont.invokeOnCancellation { receive.remove() }
                return@suspendCancellableCoroutine
            }
            val result = pollInternal()
            if (result !== ChannelSentinels.POLL_FAILED) {
                cont.resume(toResult(result))
                return@suspendCancellableCoroutine
            }
        }
    }

    /**
     * Appends the close token unless the channel is closed already; waiting receivers then get the
     * close. Buffered elements stay for the receivers.
     */
    override fun close(cause: Throwable?): Boolean {
        val closed = Closed<E>(cause)
        val closeAdded = addLastIf(closed) { it !is Closed<*> }
        val actuallyClosed = if (closeAdded) closed else queue.prevNode as Closed<*>
        helpClose(actuallyClosed)
        return closeAdded
    }

    /**
     * Closes the channel and takes every waiting sender and buffered element out of it, for
     * [resumeSenders] to resume with the close or drop.
     */
    override fun cancel(cause: CancellationException?) {
        close(cause ?: CancellationException("${this::class.java.simpleName} was cancelled"))
        val closed = queue.prevNode as Closed<*>
        var list: Any? = null
        while (true) {
            val previous = closed.prevNode
            if (previous === queue) break
            if (!previous.remove()) continue
            list = when (list) {
                null -> previous
                is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (list as ArrayList<Any>).apply { add(previous) }
                else -> arrayListOf(list, previous)
            }
        }
        resumeSenders(list, closed)
    }

    private fun helpClose(closed: Closed<*>) {
        while (true) {
            val previous = closed.prevNode as? Receive<*> ?: break
            if (previous.remove()) previous.resumeClosed(closed)
        }
    }

    private fun takeFirstReceiveOrPeekClosed(): ReceiveOrClosed<E>? {
        while (true) {
            val first = queue.nextNode
            if (first === queue || first !is ReceiveOrClosed<*>) return null
            @Suppress("UNCHECKED_CAST")
            if (first is Closed<*> || first.remove()) return first as ReceiveOrClosed<E>
        }
    }

    private fun takeFirstSendOrPeekClosed(): Send? {
        while (true) {
            val first = queue.nextNode
            if (first === queue || first !is Send) return null
            if (first is Closed<*> || first.remove()) return first
        }
    }

    private inline fun addLastIf(node: LockFreeLinkedListNode, condition: (LockFreeLinkedListNode) -> Boolean): Boolean {
        while (true) {
            val prev = queue.prevNode
            if (!condition(prev)) return false
            if (prev.addNext(node, queue)) return true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun toResult(result: Any?): ChannelResult<E> =
        if (result is Closed<*>) ChannelResult.closed(result.closeCause) else ChannelResult.success(result as E)

    /**
     * A receiver waiting in the queue for an element or the close.
     */
    private class ReceiveElement<E>(
        @JvmField val cont: CancellableContinuation<ChannelResult<E>>,
        @JvmField val onUndelivered: ((E) -> Unit)?
    ) : Receive<E>() {

        override fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = onUndelivered?.let { handler -> { handler(value) } }

        override fun tryResumeSend(element: E, otherOp: PrepareOp?): Symbol? =
            cont.tryResume(ChannelResult.success(element), null, onUndeliveredElement(element))?.let { ChannelSignals.RESUME_TOKEN }

        override fun completeResumeSend(element: E) {
            cont.completeResume(ChannelSignals.RESUME_TOKEN)
        }

        override fun resumeClosed(closed: Closed<*>) {
            cont.resume(ChannelResult.closed(closed.closeCause))
        }
    }
}
