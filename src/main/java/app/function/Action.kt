package app.function

/**
 * A deferred action with no argument and no result.
 */
fun interface Action {
    fun invoke()
}
