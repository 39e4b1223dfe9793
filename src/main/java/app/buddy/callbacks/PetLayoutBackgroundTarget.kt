package app.buddy.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.teltatra.desktoppet.feature.pet.PetLayout

class PetLayoutBackgroundTarget(
    private val layout: PetLayout
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        layout.setBackground(resource)
    }

    /**
     * Clearing the load leaves in place the background set in onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // no-op
    }
}
