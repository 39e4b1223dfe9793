/*
 * Declares a one-argument BaseFunction taking P1 and returning R.
 */
package app.function

import app.core.BaseFunction

interface Function1<P1, R> : BaseFunction<R> {
    fun invoke(arg: P1): R
}
