package guide

import android.content.Intent
import com.teltatra.desktoppet.ui.guide.Guide2Activity
import com.teltatra.desktoppet.ui.guide.Guide3Activity

/** Runs when guide page 2's interstitial closes: on to page 3. */
class Guide2Callback(private val activity: Guide2Activity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, Guide3Activity::class.java))
        activity.finish()
    }
}
