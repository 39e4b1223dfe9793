package detail

import android.view.View
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/** The first special animation's lock: tapping it offers the unlock. */
class AnimationLockClickListener(private val activity: BuddyDetailActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.unlockPet(true)
    }
}
