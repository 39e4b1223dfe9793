/*
 * Wraps a Long reading as a TimeMark. Its equality, hash code and string form all come from that
 * reading alone, so any two marks with the same reading are equal.
 */
package time

internal class ValueTimeMark(val reading: Long) : TimeMark {
    override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
