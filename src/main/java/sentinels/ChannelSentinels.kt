package sentinels

/**
 * The results of offering an element to a channel, besides the close token.
 */
object ChannelSentinels {
    /** The element was handed to a waiting receiver or buffered. */
    @JvmField
    val OFFER_SUCCESS: Any = Sentinel("OFFER_SUCCESS")

    /** No receiver took the element and it was not buffered. */
    @JvmField
    val OFFER_FAILED: Any = Sentinel("OFFER_FAILED")

    /** No element or close token was waiting to be received. */
    @JvmField
    val POLL_FAILED: Any = Sentinel("POLL_FAILED")

    private class Sentinel(private val name: String) {
        override fun toString(): String = "<$name>"
    }
}
