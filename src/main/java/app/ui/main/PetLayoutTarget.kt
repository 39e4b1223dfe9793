package app.ui.main

import android.graphics.drawable.Drawable
import com.teltatra.desktoppet.feature.pet.PetLayout

/**
 * Image load target that sets the loaded drawable as the pet layout's background.
 */
class PetLayoutTarget(private val petLayout: PetLayout) : g4.c_2<Drawable>() {
    /**
     * No-op, so the layout keeps whatever background it already has.
     */
    override fun k(placeholder: Drawable?) {}

    override fun e(resource: Drawable, transition: h4.b_2<in Drawable>?) {
        petLayout.background = resource
    }
}
