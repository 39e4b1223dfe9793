package undelivered

import coroutines.internal.UndeliveredElementException

/**
 * Hands [element] to this undelivered-element handler. What the handler throws is returned wrapped
 * in an UndeliveredElementException, or, when [undeliveredElementException] already holds an
 * earlier failure, added to it as suppressed; with no failure the earlier one is returned as is.
 */
fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
            undeliveredElementException.addSuppressed(ex)
        } else {
            return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
    }
    return undeliveredElementException
}
