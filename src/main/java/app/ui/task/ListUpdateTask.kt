package app.ui.task

import registry.FactoryRegistry

class ListUpdateTask(
    val source: TaskHolder,
    val items: List<FactoryRegistry>
) : () -> Unit {
    /**
     * Reads source.enabled at call time, so a change made after construction still applies.
     */
    override fun invoke() {
        source.cache.update(items, source.enabled)
    }
}
