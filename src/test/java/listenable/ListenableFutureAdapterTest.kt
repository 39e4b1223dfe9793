/*
 * Ties a ListenableFutureAdapter to a coroutine Job and checks that it follows the job. A job
 * failure makes get throw an ExecutionException whose cause is that very exception. Cancelling the
 * job marks the future cancelled. A value set on underlying before the job completes is what get
 * returns.
 */
package listenable

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ListenableFutureAdapterTest {
    @Test
    fun failsWithTheJobsFailure() {
        val job = CompletableDeferred<Unit>()
        val future = ListenableFutureAdapter<String>(job)
        val failure = IllegalStateException("worker failed")

        job.completeExceptionally(failure)

        val thrown = assertThrows(ExecutionException::class.java) { future.get() }
        // assertSame requires the cause to be the same instance as the job's failure.
        assertSame(failure, thrown.cause)
    }

    @Test
    fun isCancelledWithItsJob() {
        val job = Job()
        val future = ListenableFutureAdapter<String>(job)

        job.cancel()

        assertTrue(future.isCancelled)
    }

    @Test
    fun givesTheValueSetOnItBeforeTheJobCompletes() {
        val job = Job()
        val future = ListenableFutureAdapter<String>(job)
        future.underlying.set("done")

        job.complete()

        assertSame("done", future.get())
    }
}
