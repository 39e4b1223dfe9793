package guide

import android.content.Intent
import com.teltatra.desktoppet.ui.guide.Guide3Activity
import com.teltatra.desktoppet.ui.guide.Guide4Activity

/** Runs when guide page 3's interstitial closes: on to page 4. */
class Guide3Callback(private val activity: Guide3Activity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, Guide4Activity::class.java))
        activity.finish()
    }
}
