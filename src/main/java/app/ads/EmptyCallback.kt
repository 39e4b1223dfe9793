package app.ads


object EmptyCallback : () -> Unit {
    /**
     * No-op callback passed to the interstitial loader when it is created.
     */
    override fun invoke() {}
}
