package channel

/**
 * A channel both sent to and received from.
 */
interface Channel<E> : SendChannel<E>, ReceiveChannel<E>
