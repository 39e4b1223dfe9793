package buddy

import android.view.View
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.list.BuddyListActivity

/** Shows the loaded catalog in the park and ends the loading state. */
class BuddyListPetsHandler(private val activity: BuddyListActivity) : (List<Pet>) -> Unit {
    override fun invoke(pets: List<Pet>) {
        activity.adapter.submitList(pets)
        activity.vb.loadingView.visibility = View.GONE
    }
}
