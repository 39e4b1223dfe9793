package app.ads


object EmptyOpenCallback : () -> Unit {
    /**
     * No-op callback passed to the open-interstitial loader when it is created.
     */
    override fun invoke() {}
}
