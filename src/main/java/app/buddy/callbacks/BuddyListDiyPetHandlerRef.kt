/*
 * Routes a list tap by pet id. Id 8888 opens the detail screen, and id 9999 opens the download
 * screen with a "type" extra of 1. Any other id is ignored. Both intents carry the pet under
 * "params_pet_entity".
 */
package app.buddy.callbacks

import android.content.Intent
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity

class BuddyListDiyPetHandlerRef(
    private val activity: BuddyListActivity,
) : (Pet) -> Unit {
    override fun invoke(pet: Pet) {
        when (pet.id) {
            8888 -> {
                val intent = Intent(activity, BuddyDetailActivity::class.java)
                intent.putExtra("params_pet_entity", pet)
                activity.startActivity(intent)
            }

            9999 -> {
                val intent = Intent(activity, DownloadActivity::class.java)
                intent.putExtra("params_pet_entity", pet)
                intent.putExtra(
                    "type",
                    1
                )
                activity.startActivity(intent)
            }
        }
    }
}
