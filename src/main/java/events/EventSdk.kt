package events

import sdk.api.SdkFacade
import java.util.concurrent.atomic.AtomicBoolean

/** Whether the event SDK has started: the same flag that SdkFacade checks before passing ad events on. */
object EventSdk {
    @JvmField
    val initialized: AtomicBoolean = SdkFacade.initialized
}
