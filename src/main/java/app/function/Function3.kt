/*
 * Declares a three-argument BaseFunction taking P1, P2, P3 and returning R.
 */
package app.function

import app.core.BaseFunction

interface Function3<P1, P2, P3, R> : BaseFunction<R> {
    fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
