/*
 * Memoizes each KClass's Java class name in a ConcurrentHashMap, so getTypeName reads java.name
 * only on a class's first lookup.
 */
package app.typename

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object TypeNameCache {

    private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

    @JvmStatic
    fun KClass<*>.getTypeName(): String {
        var name = cache[this]
        if (name == null) {
            name = this.java.name
            cache[this] = name
        }
        return name
    }
}
