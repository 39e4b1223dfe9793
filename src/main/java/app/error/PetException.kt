/*
 * Exception type that holds just a message and no cause.
 */
package app.error

class PetException(msg: String) : Exception(msg)
