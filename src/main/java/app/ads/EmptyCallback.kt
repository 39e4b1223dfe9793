package app.ads

import app.core.UnitAction
import app.function.Function0
import app.lambda.KotlinLambda

@Suppress("UNCHECKED_CAST")
object EmptyCallback : KotlinLambda(0), Function0<UnitAction> {
    /**
     * No-op callback passed to the interstitial loader when it is created.
     */
    override fun invoke(): UnitAction = UnitAction.value
}
