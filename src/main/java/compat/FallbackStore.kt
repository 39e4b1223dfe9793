package compat

import app.persistence.Persistence
import com.blankj.utilcode.util.SPUtils

/**
 * The SharedPreferences key-value store that App falls back to when MMKV can't load.
 * Interim copy: the app's own store is app.overlay.FloatWindowController's put/get; once that class
 * builds, this file becomes `typealias FallbackStore = app.overlay.FloatWindowController`.
 */
class FallbackStore : Persistence {
    override fun <A> put(name: String, o: A) {
        val prefs = SPUtils.getInstance("", 0)
        when (o) {
            is Long -> prefs.put(name, o)
            is String -> prefs.put(name, o)
            is Int -> prefs.put(name, o)
            is Boolean -> prefs.put(name, o)
            is Float -> prefs.put(name, o)
            else -> prefs.put(name, Persistence.Serializer.serialize(this, o))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <A> get(name: String, o: A): A {
        val prefs = SPUtils.getInstance("", 0)
        // A null read (a missing key with a null default) comes back as "".
        return (when (o) {
            is Long -> prefs.getLong(name, o)
            is String -> prefs.getString(name, o)
            is Int -> prefs.getInt(name, o)
            is Boolean -> prefs.getBoolean(name, o)
            is Float -> prefs.getFloat(name, o)
            else -> prefs.getString(name, Persistence.Serializer.serialize(this, o))?.let { Persistence.Serializer.deserialize<A>(this, it) }
        } ?: "") as A
    }
}
