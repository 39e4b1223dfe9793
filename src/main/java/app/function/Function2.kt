/*
 * Declares a two-argument BaseFunction taking P1, P2 and returning R.
 */
package app.function

import app.core.BaseFunction

interface Function2<P1, P2, R> : BaseFunction<R> {
    fun invoke(arg1: P1, arg2: P2): R
}
