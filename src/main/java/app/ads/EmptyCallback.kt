package app.ads


@Suppress("UNCHECKED_CAST")
object EmptyCallback : () -> Unit {
    /**
     * No-op callback passed to the interstitial loader when it is created.
     */
    override fun invoke() {}
}
