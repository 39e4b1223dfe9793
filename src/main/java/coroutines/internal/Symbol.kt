package coroutines.internal

/**
 * A token compared by identity. kotlinx's continuations hand out and take back a resume token of
 * their own type, which the channel copies pass on unchanged, so any object can be one.
 */
typealias Symbol = Any
