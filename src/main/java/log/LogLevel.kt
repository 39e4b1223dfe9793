package log

/**
 * Koin's log levels, from DEBUG up to NONE.
 */
typealias LogLevel = org.koin.core.logger.Level
