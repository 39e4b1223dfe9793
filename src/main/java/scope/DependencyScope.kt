package scope

import app.overlay.ResolutionContext
import app.typename.TypeNameCache.getTypeName
import app.ui.task.DiContext
import app.value.ScopeKey
import definition.indexKey
import di.parameter.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.error.NoBeanDefFoundException

/**
 * A scope of a container, named [name]; the root scope is the one every definition resolves in.
 */
class DependencyScope(
    val key: ScopeKey,
    val name: String,
    val isRoot: Boolean,
    val context: DiContext
) {
    /**
     * The instance the definition of [clazz] and [qualifier] gives, made with the parameters
     * [parameters] returns.
     */
    fun <T> resolve(clazz: KClass<*>, qualifier: ScopeKey? = null, parameters: (() -> CreationExtras)? = null): T {
        val resolution = ResolutionContext(context, this, parameters?.invoke())
        return context.instanceRegistry.resolveInstance(indexKey(clazz, qualifier), resolution)
            ?: throw NoBeanDefFoundException(
                "No definition found for class:'${clazz.getTypeName()}'${qualifier?.let { " & qualifier:'$it'" } ?: ""}. Check your definitions!"
            )
    }

    override fun toString(): String = "['$name']"
}
