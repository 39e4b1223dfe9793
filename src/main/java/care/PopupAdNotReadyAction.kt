/*
 * A singleton callback that, when invoked, does nothing except log the PopuViewAdInterNoReady
 * analytics event.
 */
package care

import analytics.Analytics

object PopupAdNotReadyAction : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent("PopuViewAdInterNoReady")
    }
}
