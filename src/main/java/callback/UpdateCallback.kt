package callback

import android.os.Handler
import android.os.Message
import com.teltatra.desktoppet.service.PetService

/**
 * PetService's update loop (message updateMessage, every 16 ms while pets are shown): each pet's
 * window follows its pet, its speech bubble sits above it and speaks when its cooldown allows.
 */
class UpdateCallback(private val service: PetService) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != service.updateMessage) return false
        for ((id, petView) in service.petViews) {
            val layoutParams = service.petLayoutParams[id] ?: continue
            // Reading x also moves a flung pet on
            val x = petView.x.toInt()
            val y = petView.y.toInt()
            service.moveView(petView, x, y, layoutParams)
            moveBubble(service, id, x, y)
            service.showRandomSpeech(service.bubbleViews[id])
        }
        service.updateHandler.sendEmptyMessageDelayed(service.updateMessage, 16)
        return true
    }

    companion object {
        /** Puts pet [id]'s bubble above its window at ([x], [y]), its left edge on the window's middle. */
        fun moveBubble(service: PetService, id: Int, x: Int, y: Int) {
            val bubble = service.bubbleViews[id] ?: return
            val layoutParams = service.bubbleLayoutParams[id] ?: return
            val petWidth = service.petLayoutParams[id]?.width ?: 0
            service.moveView(bubble, x + petWidth / 2, y - bubble.height, layoutParams)
        }
    }
}
