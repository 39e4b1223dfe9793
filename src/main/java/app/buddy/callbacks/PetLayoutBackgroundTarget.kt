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
     * Clearing the load takes down the background set in onResourceReady, which the image cache
     * may recycle or reuse.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        layout.setBackground(placeholder)
    }
}
