package app.di

import app.overlay.ResolutionContext
import app.ui.task.DiContext
import log.LogLevel
import definition.Definition
import definition.EagerInstance
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.error.DefinitionOverrideException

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
        if (eagerFactories.isNotEmpty()) {
            if (logger.isEnabled(LogLevel.DEBUG)) logger.debug("Creating eager instances ...")

            // Every eager definition is resolved once against the root scope.
            val resolutionContext = ResolutionContext(context, rootScope = context.scopes.rootScope)
            for (instanceFactory in eagerFactories) {
                instanceFactory.resolve(resolutionContext)
            }
        }
        // Cleared even when empty, so a later call never resolves the same factories again.
        eagerFactories.clear()
    }

    /**
     * Registers [factory] under [mapping]. A mapping already registered fails with
     * DefinitionOverrideException unless [allowOverride] is set; then the new factory replaces it.
     */
    fun saveMapping(allowOverride: Boolean, mapping: String, factory: Definition<*>) {
        if (instancesByName.containsKey(mapping)) {
            if (!allowOverride) throw DefinitionOverrideException("Already existing definition for $factory at $mapping")
            context.logger.info("Override Mapping '$mapping' with $factory")
        }
        instancesByName[mapping] = factory
    }

    /**
     * Adds an eager factory for the next [createEagerInstances].
     */
    fun addEagerInstance(factory: EagerInstance<*>) {
        eagerFactories.add(factory)
    }

    /**
     * The instance the factory registered under [mapping] gives, or null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveInstance(mapping: String, resolutionContext: ResolutionContext): T? =
        instancesByName[mapping]?.resolve(resolutionContext) as T?

    /**
     * Forgets every factory and the instances they kept.
     */
    fun clear() {
        instancesByName.clear()
        eagerFactories.clear()
    }
}
