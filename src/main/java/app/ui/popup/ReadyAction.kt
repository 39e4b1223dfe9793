/*
 * Callback object with an empty invoke, wrapped for the native ad load.
 */
package app.ui.popup

object ReadyAction : () -> Unit {
    override fun invoke() {
    }
}
