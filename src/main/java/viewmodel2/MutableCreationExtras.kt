/*
 * Editable extras that copy the entries of the given extras when built, then get and set values by
 * key.
 */
package viewmodel2

public class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        this.map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST") return map[key] as T?
    }

    operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}
