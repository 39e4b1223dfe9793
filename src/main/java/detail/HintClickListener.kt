package detail

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity

/** The DIY pet's hint in place of a description: it leads to making the pet again from a photo. */
class HintClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActivityUtils.startActivity(DIYGuideActivity::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = HintClickListener()
    }
}
