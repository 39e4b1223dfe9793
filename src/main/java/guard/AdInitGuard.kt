package guard

import sdk.api.SdkFacade
import java.util.concurrent.atomic.AtomicBoolean

/** Makes App start the ad SDK once, and reports errors met while starting it. */
object AdInitGuard {
    @JvmField
    val started = AtomicBoolean(false)

    fun onError(e: Throwable) = SdkFacade.reportError(e)
}
