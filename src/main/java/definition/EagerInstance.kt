package definition

import app.overlay.ResolutionContext
import app.value.ScopeKey
import kotlin.reflect.KClass

/**
 * A definition made once and then kept; a module lists it to have it made as soon as its
 * container creates the eager instances.
 */
class EagerInstance<T>(
    type: KClass<*>,
    qualifier: ScopeKey? = null,
    create: (ResolutionContext) -> T
) : Definition<T>(type, qualifier, create) {
    private var created = false
    private var instance: T? = null

    @Synchronized
    override fun resolve(context: ResolutionContext): T {
        if (!created) {
            instance = super.resolve(context)
            created = true
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
