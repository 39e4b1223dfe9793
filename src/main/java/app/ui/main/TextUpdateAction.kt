package app.ui.main

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Saves the text for the current pet and shows it in the given view.
 */
class TextUpdateAction(
    private val activity: com.teltatra.desktoppet.ui.main.MainActivity,
    private val holdTextView: TextView,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // petId is read before the launch, so the save targets the pet that is current at call
        // time.
        val vm = activity.petViewModel
        val petId = activity.currentPetId
        vm.viewModelScope.launch { vm.updateText(petId, text) }
        holdTextView.text = text
    }
}
