package coroutines.internal

/**
 * Wraps what a channel's undelivered-element handler threw.
 */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
