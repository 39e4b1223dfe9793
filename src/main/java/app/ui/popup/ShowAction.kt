/*
 * Callback object with an empty invoke, given to the interstitial ad load.
 */
package app.ui.popup

object ShowAction : () -> Unit {
    override fun invoke() {
    }
}
