package app.ui.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.teltatra.desktoppet.feature.pet.PetLayout

/**
 * Image load target that sets the loaded drawable as the pet layout's background.
 */
class PetLayoutTarget(private val petLayout: PetLayout) : CustomTarget<Drawable>() {
    /**
     * Takes down the loaded background, which the image cache may recycle or reuse.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        petLayout.background = placeholder
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        petLayout.background = resource
    }
}
