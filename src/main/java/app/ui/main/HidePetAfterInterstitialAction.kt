/*
 * Passes a new HidePetAction as the callback to InterstitialManager, so the hide and the sheet
 * dismissal run only when that callback is invoked.
 */
package app.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ads.InterstitialManager

/**
 * Shows the "inter_main_pettable" interstitial, then runs HidePetAction.
 */
class HidePetAfterInterstitialAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>,
) : () -> Unit {
    override fun invoke() {
        InterstitialManager.showInterstitial(
            activity, "inter_main_pettable", false, HidePetAction(activity, bottomSheetBehavior),
        )
    }
}
