/*
 * Wraps a no-argument lambda and calls it directly when invoked.
 */
package app.buddy.callbacks

class LambdaDelegate(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
