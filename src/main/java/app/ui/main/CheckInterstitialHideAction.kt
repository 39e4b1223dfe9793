package app.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ads.InterstitialManager

/**
 * Shows the "inter_main_pettable" interstitial, then runs HideBottomSheetAction.
 */
class CheckInterstitialHideAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val transitionBehavior: BottomSheetBehavior<ConstraintLayout>,
) : () -> Unit {
    override fun invoke() {
        // Same placement as CheckInterstitialAction; removal runs only if InterstitialManager
        // invokes the callback.
        InterstitialManager.showInterstitial(
            activity, "inter_main_pettable", false, HideBottomSheetAction(activity, transitionBehavior),
        )
    }
}
