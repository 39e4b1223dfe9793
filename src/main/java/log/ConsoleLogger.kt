/*
 * Starts at level NONE and discards every message it gets.
 */
package log

class ConsoleLogger : Logger(LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) {}
}
