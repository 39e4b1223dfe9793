package exceptions

import kotlin.coroutines.CoroutineContext

/**
 * Passes [exception] to the context's CoroutineExceptionHandler, or to the thread's handler when
 * the context has none.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
    kotlinx.coroutines.handleCoroutineException(context, exception)
