/*
 * Hides the detail screen's current pet through the activity's active pet view model.
 */
package app.buddy.callbacks

import androidx.lifecycle.viewModelScope
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import kotlinx.coroutines.launch

class BuddyDetailFetchAction(
    private val activity: BuddyDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val petViewModel = activity.activePetViewModel
        val petId = activity.pet.id
        // The view model and pet id are read before launching, and viewModelScope ends the work if
        // that view model is cleared.
        petViewModel.viewModelScope.launch {
            petViewModel.hidePet(petId)
        }
    }
}
