package app.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ads.InterstitialManager

/**
 * Shows the "inter_main_pettable" interstitial, then runs RemovePetAction.
 */
class RemovePetAfterInterstitialAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>,
) : () -> Unit {
    override fun invoke() {
        // Same placement as HidePetAfterInterstitialAction; removal runs only if InterstitialManager
        // invokes the callback.
        InterstitialManager.showInterstitial(
            activity, "inter_main_pettable", false, RemovePetAction(activity, bottomSheetBehavior),
        )
    }
}
