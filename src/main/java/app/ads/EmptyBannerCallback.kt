package app.ads

@Suppress("UNCHECKED_CAST")
object EmptyBannerCallback : () -> Unit {
    /**
     * No-op callback; invoking it only returns UnitAction.value.
     */
    override fun invoke() {}
}
