package app.ads

import app.core.UnitAction
import app.function.Function0
import app.lambda.KotlinLambda

@Suppress("UNCHECKED_CAST")
object EmptyBannerCallback : KotlinLambda(0), Function0<UnitAction> {
    /**
     * No-op callback; invoking it only returns UnitAction.value.
     */
    override fun invoke(): UnitAction = UnitAction.value
}
