/*
 * Supplies, on each call, a new Handler built from a PetLayoutHandler around the given petLayout.
 */
package app.pet.engine

import android.os.Handler
import com.teltatra.desktoppet.feature.pet.PetLayout
import kotlin.jvm.internal.Lambda

class HandlerFactoryLambda(val petLayout: PetLayout) : Lambda<Handler>(0), () -> Handler {
    override fun invoke(): Handler {
        return Handler(PetLayoutHandler(petLayout))
    }
}
