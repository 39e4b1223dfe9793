/*
 * Subclasses supply log; debug and info reach it only when the configured level is at or below the
 * message's level.
 */
package log

abstract class Logger(var level: LogLevel) {
    abstract fun log(level: LogLevel, msg: String)

    fun debug(msg: String) {logIfEnabled(LogLevel.DEBUG, msg) }
    fun info(msg: String) { logIfEnabled(LogLevel.INFO, msg) }

    fun isEnabled(messageLevel: LogLevel): Boolean = level <= messageLevel

    fun logIfEnabled(messageLevel: LogLevel, msg: String) {
        if (level<=messageLevel) log(messageLevel, msg)
    }

}
