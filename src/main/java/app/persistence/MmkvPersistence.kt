/*
 * Stores and reads values by key in the default MMKV store. The typed MMKV call is chosen from the
 * runtime type of the value or the default. Any other type is written as a string made by the
 * Persistence serializer and decoded back on read.
 */
package app.persistence

import app.persistence.Persistence.Serializer
import com.tencent.mmkv.MMKV

class MmkvPersistence : Persistence {
  /**
   * Created on the first put or get. If the initializer returns null, every access throws at the
   * !! that follows.
   */
  private val mmkv: Lazy<MMKV?> = lazy(MmkvInitializer)

  override fun <A> put(name: String, o: A) {
    val store = mmkv.value!!
    when (o) {
      is Int -> store.putInt(name, o)
      is Long -> store.putLong(name, o)
      is Float -> store.putFloat(name, o)
      is Boolean -> store.putBoolean(name, o)
      is String -> store.putString(name, o)
      else -> store.putString(name, Serializer.serialize(this, o))
    }.commit()
  }

  override fun <A : Any?> get(name: String, o: A): A {
    val store = mmkv.value!!
    @Suppress("UNCHECKED_CAST")
    return when (o) {
      is Int -> store.getInt(name, o)
      is Long -> store.getLong(name, o)
      is Float -> store.getFloat(name, o)
      is Boolean -> store.getBoolean(name, o)
      is String -> store.getString(name, o)
      else -> store.getString(name, Serializer.serialize(this, o))?.let {
        Serializer.deserialize<A>(this, str = it)
      }
    }!! as A
  }

}
