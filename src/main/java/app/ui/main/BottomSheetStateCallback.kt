package app.ui.main

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Shows the cancel view only while the bottom sheet is expanded.
 */
class BottomSheetStateCallback(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Every other state, including dragging and settling, hides the cancel view.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) activity.binding.bsCancel.visibility = View.VISIBLE
        else activity.binding.bsCancel.visibility = View.INVISIBLE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
