/*
 * Declares a zero-argument BaseFunction whose invoke returns R.
 */
package app.function

import app.core.BaseFunction

interface Function0<R> : BaseFunction<R> {
    fun invoke(): R
}
