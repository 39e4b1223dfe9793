/*
 * Serves as a SkuDetails callback whose invoke ignores the item and only runs requireNonNull on
 * the activity.
 */
package app.purchase.ui

import com.android.billingclient.api.SkuDetails
import com.teltatra.desktoppet.ui.iap.IAPActivity
import java.util.Objects
import kotlin.jvm.internal.Lambda

class SkuSelectLambda(val activity: IAPActivity) : Lambda<Unit>(1), (SkuDetails) -> Unit {
    override fun invoke(it: SkuDetails) {
        Objects.requireNonNull(activity)
    }
}
