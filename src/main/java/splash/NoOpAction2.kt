/*
 * Function0 whose invoke returns at once with no effect.
 */
package splash

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
