/*
 * Exposes a Job as a ListenableFuture: future calls go to underlying, and a listener registered at
 * construction moves the job's outcome into it.
 */
@file:Suppress("DEPRECATION_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR")

package listenable

import com.google.common.util.concurrent.ListenableFuture
import coroutines.Job
import coroutines.JobSupport
import futures.ResolvableFuture

/**
 * [ListenableFuture] backed by [underlying] that follows the completion of [job].
 */
public class ListenableFutureAdapter<R>(
    public val job: Job,
    public val underlying: ResolvableFuture<R> = ResolvableFuture.create()
) : ListenableFuture<R> by underlying {

    /**
     * The cast needs job to be a JobSupport; any other Job throws ClassCastException here.
     */
    init {
        (job as JobSupport).invokeOnCompletion(false, true, CompletionListener(this))
    }
}
