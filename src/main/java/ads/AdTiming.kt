package ads

/** Timing and cache settings of the ad SDK, set by App at start. */
object AdTiming {
    var firstShowDelay = 0L
    var loadTimeoutMillis = 0L
    var retryCount = 0
    var maxCacheCount = 1
}
