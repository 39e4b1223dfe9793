/*
 * Copies a job's outcome onto the adapter's ResolvableFuture.
 */
package listenable

import java.util.concurrent.CancellationException

internal class CompletionListener(private val future: ListenableFutureAdapter<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (cause) {
            // Normal completion only checks the future is done; cancellation cancels it; other
            // failures set the inner cause, or the cause itself.
            null -> require(future.underlying.isDone)
            is CancellationException -> future.underlying.cancel(true)
            else -> future.underlying.setException(cause.cause ?: cause)
        }
    }
}
