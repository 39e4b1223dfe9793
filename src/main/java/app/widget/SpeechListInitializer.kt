package app.widget

import app.function.Function0
import app.lambda.KotlinLambda
import com.teltatra.desktoppet.R

class SpeechListInitializer(private val owner: SpeechBubbleView) : KotlinLambda<Array<String?>?>(0), () -> Array<String?>? {
    /**
     * Runs once, on the first read of the lazy delegate, and returns the whole array.
     */
    override fun invoke(): Array<String?>? {
        return owner.getResources().getStringArray(R.array.pet_speech)
    }
}
