package time

/**
 * A point in time read from a time source.
 */
interface TimeMark
