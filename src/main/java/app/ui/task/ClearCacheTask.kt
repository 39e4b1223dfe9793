package app.ui.task

/**
 * Each call empties the shared cache held by context; it can run repeatedly.
 */
class ClearCacheTask(val context: DiContext) : () -> Unit {
    override fun invoke() {
        context.instanceRegistry.clear()
    }
}
