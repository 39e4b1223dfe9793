package app.di

import app.overlay.ResolutionContext
import app.ui.task.DiContext
import log.LogLevel
import definition.Definition
import definition.EagerInstance
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(
    val context: DiContext
) {

    private val instancesByName : MutableMap<String , Definition<*>> = ConcurrentHashMap()

    private val eagerFactories: HashSet<EagerInstance<*>> = hashSetOf()

    /**
     * Runs each registered eager factory at most once, because the set is cleared afterwards; a
     * second call does nothing unless new factories were added.
     */
    fun createEagerInstances() {
        val logger = context.logger
        val eagerFactories = eagerFactories
        if (eagerFactories.isNotEmpty()) {
            if (logger.isEnabled(LogLevel.DEBUG)) logger.log("Creating eager instances ...")

            // Every eager definition is resolved once against the root scope.
            val resolutionContext = ResolutionContext(context, rootScope = context.scopes.rootScope)
            for (instanceFactory in eagerFactories) {
                (instanceFactory.resolve(resolutionContext))
            }
        }
        // Cleared even when empty, so a later call never resolves the same factories again.
        eagerFactories.clear()
    }
}
