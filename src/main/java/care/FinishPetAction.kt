/*
 * Ends the care screen: it releases the animations, opens FinishActivity with the pet id as the
 * pet_id extra, then finishes itself. petId must be non-null, or the !! throws.
 */
package care

import android.content.Intent
import com.teltatra.desktoppet.ui.action.CareActivity
import com.teltatra.desktoppet.ui.action.FinishActivity

class FinishPetAction(private val activity: CareActivity) : Function0<Unit> {
    override fun invoke() {
        activity.releaseAnimations()
        val intent = Intent(activity, FinishActivity::class.java).putExtra("pet_id", activity.petId!!)
        activity.startActivity(intent)
        activity.finish()
    }
}
