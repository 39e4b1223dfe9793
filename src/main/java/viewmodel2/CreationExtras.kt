package viewmodel2

/**
 * Extra values a view-model factory creates with, by key.
 */
public abstract class CreationExtras internal constructor() {
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** The key of one value; its type is the value's type. */
    public interface Key<T>

    public abstract operator fun <T> get(key: Key<T>): T?

    /** Extras with no values. */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
