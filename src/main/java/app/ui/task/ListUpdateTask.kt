package app.ui.task

import registry.FactoryRegistry

class ListUpdateTask(
    val holder: TaskHolder,
    val modules: List<FactoryRegistry>
) : () -> Unit {
    /**
     * Reads holder.allowOverride at call time, so a change made after construction still applies.
     */
    override fun invoke() {
        holder.context.update(modules, holder.allowOverride)
    }
}
