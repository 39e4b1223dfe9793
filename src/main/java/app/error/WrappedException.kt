/*
 * Exception type that carries a message along with the underlying exception as its cause.
 */
package app.error

class WrappedException(msg: String, cause: Exception) : Exception(msg, cause)
