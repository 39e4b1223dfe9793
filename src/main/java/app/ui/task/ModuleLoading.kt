package app.ui.task

import registry.FactoryRegistry

/**
 * Loads the definitions and eager instances of [modules] into this container. A mapping already
 * loaded fails unless [allowOverride] is set, in which case the later module's wins.
 */
fun DiContext.update(modules: List<FactoryRegistry>, allowOverride: Boolean) {
    for (module in modules) {
        for ((mapping, factory) in module.factories) instanceRegistry.saveMapping(allowOverride, mapping, factory)
        for (factory in module.interceptors) instanceRegistry.addEagerInstance(factory)
    }
}
