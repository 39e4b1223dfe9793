/*
 * Supplies, on first use, the pet_speech string array from the owning SpeechBubbleView's resources
 * for the second speech list.
 */
package app.widget

import kotlin.jvm.internal.Lambda
import com.teltatra.desktoppet.R

class SecondarySpeechListInitializer(private val owner: SpeechBubbleView) : Lambda<Array<String?>?>(0), () -> Array<String?>? {
    override fun invoke(): Array<String?>? {
        return owner.getResources().getStringArray(R.array.pet_speech)
    }
}
