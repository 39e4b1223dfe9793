package futures

/**
 * The androidx future that is completed by hand, as the library copies name it.
 */
typealias ResolvableFuture<V> = androidx.concurrent.futures.ResolvableFuture<V>
