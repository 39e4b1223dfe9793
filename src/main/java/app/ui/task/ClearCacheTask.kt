package app.ui.task

/**
 * Each call empties the shared cache held by state; it can run repeatedly.
 */
class ClearCacheTask(val state: DiContext) : () -> Unit {
    override fun invoke() {
        state.cache.clear()
    }
}
