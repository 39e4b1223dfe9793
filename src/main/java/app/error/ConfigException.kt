/*
 * Exception type that carries only a message and no cause.
 */
package app.error

class ConfigException(msg: String) : Exception(msg)
