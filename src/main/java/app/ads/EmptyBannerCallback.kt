package app.ads


@Suppress("UNCHECKED_CAST")
object EmptyBannerCallback : () -> Unit {
    /**
     * No-op callback; invoking it does nothing.
     */
    override fun invoke() {}
}
