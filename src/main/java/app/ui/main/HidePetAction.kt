/*
 * Hides the activity's current pet. It reads currentPetId into a local before launching the update
 * on the view model's scope, so the coroutine keeps that id. It then hides the bottom sheet and
 * marks the edit buttons hidden.
 */
package app.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * Hides the current pet through the main view model, then hides the bottom sheet.
 */
class HidePetAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.mainViewModel
        val petId = activity.currentPetId
        vm.viewModelScope.launch { vm.updatePetState(petId) }
        activity.hideBottomSheet(bottomSheetBehavior)
        activity.updateEditButtons(hidden = true)
    }
}
