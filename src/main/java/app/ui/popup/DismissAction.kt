/*
 * Callback object whose invoke does nothing; it is passed to the close-ad load.
 */
package app.ui.popup

object DismissAction : () -> Unit {
    override fun invoke() {
    }
}
