/*
 * Zero-argument callback whose invoke does nothing at all.
 */
package splash

object NoOpAction1 : Function0<Unit> {
    override fun invoke() {}
}
