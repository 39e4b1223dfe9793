/*
 * Creates the root DependencyScope as soon as the registry is built and records it in both the key
 * set and the name-keyed map, so the root scope is registered before any other scope.
 */
package app.di

import app.ui.task.DiContext
import app.value.ScopeKey
import app.value.StringValue
import scope.DependencyScope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val context: DiContext) {
    private val scopeKeys : MutableSet<ScopeKey> = hashSetOf<ScopeKey>()
    private val scopesByName : MutableMap<String , DependencyScope> = ConcurrentHashMap()

    val rootScope : DependencyScope

    init {
        rootScope = DependencyScope(
            DEFAULT_QUALIFIER,
            "_",
            true,
            context
        )

        scopeKeys.add(rootScope.key)
        scopesByName[rootScope.name] = rootScope
    }
    companion object{
        val NONE :ScopeRegistry? =null
        /**
         * Used as the root scope's qualifier.
         */
        val DEFAULT_QUALIFIER = StringValue("_")
    }
}
