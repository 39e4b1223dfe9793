package di.parameter

/**
 * The parameters a definition is resolved with, in order.
 */
class CreationExtras(@JvmField val args: MutableList<Any?> = mutableListOf())
