/*
 * Holds factory definitions in a map keyed by name, plus sets of eager instances and scope keys
 * that callers fill directly.
 */
package registry

import app.overlay.FloatWindowController
import app.value.ScopeKey
import definition.Definition
import definition.EagerInstance

class FactoryRegistry(val strict: Boolean = false) {
    val factories = HashMap<String, Definition<*>>()
    var interceptors = HashSet<EagerInstance<*>>()
    val observers = HashSet<ScopeKey>()

    fun register(mapping: String, factory: Definition<*>, override: Boolean) {
        // A name that is already taken, with override off, is passed to throwDuplicateDefinition
        // before the store.
        if (!override && mapping in factories) {
            FloatWindowController.throwDuplicateDefinition(factory, mapping)
        }
        factories[mapping] = factory
    }
}
