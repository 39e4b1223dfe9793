package definition

import app.error.WrappedException
import app.overlay.ResolutionContext
import app.typename.TypeNameCache.getTypeName
import app.value.ScopeKey
import kotlin.reflect.KClass

/**
 * The key a definition of [type] and [qualifier] is registered under.
 */
fun indexKey(type: KClass<*>, qualifier: ScopeKey?): String = "${type.getTypeName()}:${qualifier?.value ?: ""}"

/**
 * Makes instances of one registered type: a new one on each resolve.
 */
open class Definition<T>(
    @JvmField val type: KClass<*>,
    @JvmField val qualifier: ScopeKey? = null,
    private val create: (ResolutionContext) -> T
) {
    /** The key this definition is registered under. */
    val mapping: String get() = indexKey(type, qualifier)

    /**
     * A new instance; what the creation throws comes wrapped in a WrappedException.
     */
    open fun resolve(context: ResolutionContext): T = try {
        create(context)
    } catch (e: Exception) {
        throw WrappedException("Could not create instance for $this", e)
    }

    override fun toString(): String = "[Definition:'${type.getTypeName()}'${qualifier?.let { ",qualifier:$it" } ?: ""}]"
}
