package channel

/**
 * kotlinx's failure of a send to a channel that was closed without a cause.
 */
typealias ClosedSendChannelException = kotlinx.coroutines.channels.ClosedSendChannelException
