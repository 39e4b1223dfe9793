package com.teltatra.desktoppet.util

/**
 * The object to synchronize on when building a class's shared instance: the class itself.
 */
object LockProvider {
    @JvmStatic
    fun lockFor(type: Class<*>): Any = type
}
