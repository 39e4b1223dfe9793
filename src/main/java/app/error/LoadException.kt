/*
 * Exception type built from a message alone, with no cause.
 */
package app.error

class LoadException(msg: String) : Exception(msg)
