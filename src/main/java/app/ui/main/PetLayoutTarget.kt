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
     * No-op, so the layout keeps whatever background it already has.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        petLayout.background = resource
    }
}
