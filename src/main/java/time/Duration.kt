/*
 * A stateless Comparable whose compareTo returns 0, so any two instances compare as equal.
 */
package time

class Duration : Comparable<Duration> {
    override fun compareTo(other: Duration): Int = 0
}
