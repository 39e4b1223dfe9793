package app.ads


object EmptyCallback : () -> Unit {
    /**
     * No-op callback, for ad callers that have nothing to run.
     */
    override fun invoke() {}
}
