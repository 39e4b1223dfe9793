/*
 * Sender that passes its element to onUndeliveredElement when it is removed from the queue instead
 * of delivered.
 */
package channel

import coroutines.CancellableContinuation
import exceptions.handleCoroutineException
import undelivered.callUndeliveredElementCatchingException

internal class UndeliveredSendElement<E>(
    pollResult: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(pollResult, cont) {
    override fun onCancellationRequested() {
        // An exception from the handler is reported through the continuation's context, not
        // thrown.
        onUndeliveredElement.callUndeliveredElementCatchingException(pollResult, null)?.let { handleCoroutineException(continuation.context, it) }

    }

    override fun remove(): Boolean =
        if (super.remove()) {
            // The handler runs only when super.remove reports that this call unlinked the node.
            onCancellationRequested()
            true
        } else {
            false
        }
}
