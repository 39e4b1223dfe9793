/*
 * Delegates a property to one key in the shared Persistence. persistence must be assigned before
 * any read or write.
 */
package app.persistence

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistentProperty<T>(
  val key: String,
  initialValue: T
) : ReadWriteProperty<Any?, T> {
  companion object {
    lateinit var appContext: Context
      internal set
    lateinit var persistence: Persistence
  }
  private val defaultValue: T = initialValue
  /**
   * The default doubles as the type hint for get, so a null initialValue throws here on every
   * read.
   */
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = persistence.get(key, defaultValue!!)

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    persistence.put(key, value)
  }
}
