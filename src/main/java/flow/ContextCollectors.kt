package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ThreadContextElement

/**
 * Counts the ThreadContextElements of [context], so that a context with none can skip them.
 */
internal fun threadContextElements(context: CoroutineContext): Any =
    context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

/**
 * Runs [block] with [value] in [newContext] without dispatching: it starts on the caller's thread,
 * with the thread-context elements of [newContext] in place until it returns or first suspends.
 * [countOrElement] comes from [threadContextElements]; 0 means there are none to set.
 */
internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val completion = object : Continuation<T> {
        override val context: CoroutineContext get() = newContext
        override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
    }
    val elements = if (countOrElement == 0) emptyList()
    else newContext.fold(ArrayList<ThreadContextElement<Any?>>()) { list, element ->
        @Suppress("UNCHECKED_CAST")
        if (element is ThreadContextElement<*>) list.add(element as ThreadContextElement<Any?>)
        list
    }
    val states = elements.map { it.updateThreadContext(newContext) }
    try {
        block.startCoroutineUninterceptedOrReturn(value, completion)
    } finally {
        for (i in elements.indices.reversed()) elements[i].restoreThreadContext(newContext, states[i])
    }
}
