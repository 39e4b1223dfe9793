package app.value

/**
 * Names a definition or a scope by its value.
 */
interface ScopeKey {
    val value: String
}
