package app.ads


object EmptyBannerCallback : () -> Unit {
    /**
     * No-op callback; invoking it does nothing.
     */
    override fun invoke() {}
}
