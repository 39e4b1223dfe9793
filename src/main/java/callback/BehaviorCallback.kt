package callback

import android.os.Handler
import android.os.Message
import app.overlay.FloatWindowController
import com.teltatra.desktoppet.service.PetService

/**
 * PetService's care timer (message 0): each time it fires, the float window asks for the next care
 * in turn (feed, wash, play, sleep), and the timer is set again.
 */
class BehaviorCallback(private val service: PetService) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) return false
        FloatWindowController.showFloatWindow(careTypes[service.idleCount % careTypes.size])
        service.idleCount++
        service.refreshBehaviorTimer()
        return true
    }

    companion object {
        val careTypes = listOf(
            "com.teltatra.desktoppet.buddy.hungry",
            "com.teltatra.desktoppet.buddy.dirty",
            "com.teltatra.desktoppet.buddy.play",
            "com.teltatra.desktoppet.buddy.sleep"
        )
    }
}
