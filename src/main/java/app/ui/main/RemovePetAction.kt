package app.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Removes the current pet through the main view model and hides the bottom sheet.
 */
class RemovePetAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.mainViewModel
        // Called directly, not inside viewModelScope, unlike the update in HidePetAction.
        vm.removePet(activity.currentPetId)
        activity.hideBottomSheet(bottomSheetBehavior)
    }
}
