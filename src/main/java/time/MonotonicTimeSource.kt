package time

// Time source backed by System.nanoTime()
object MonotonicTimeSource {
    @JvmField
    val startNanos: Long = System.nanoTime()

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
