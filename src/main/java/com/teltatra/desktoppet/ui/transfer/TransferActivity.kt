/*
 * A short-lived activity reads an action code from its launching intent, logs which notification
 * button was tapped, and then either launches a package through PackageLauncher or prepares a
 * MainActivity intent, finishing right away. Callers build the launch intent with createIntent so
 * its extra keys match the ones the lazy properties read. For codes 0 and 2, MainActivity is
 * started half a second later, with "is_pop_info" set to false or true respectively.
 */
package com.teltatra.desktoppet.ui.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.ui.main.MainActivity
import launcher.PackageLauncher
import analytics.Analytics
import layoutbinding.RootOnlyBinding
import java.util.Objects

class TransferActivity: BaseActivity<ViewBinding>() {
    /**
     * Read on first access; it defaults to -1 when the extra is absent.
     */
    private val fromType by lazy { intent.getIntExtra("feature_from_type", -1) }
    /**
     * Defaults to 0, so an intent without this extra takes the "home" branch.
     */
    private val actionType by lazy { intent.getIntExtra("action_type", 0) }

    override fun init() {
        var intent: Intent? = null
        // Codes outside 0 to 3 match no branch: nothing is logged, intent stays null, and the
        // activity simply finishes.
        when (actionType) {
            1 -> {
                trackButtonClick("rest")
                PackageLauncher.launch("com.teltatra.desktoppet.sleep")
            }
            2 -> {
                trackButtonClick("hide")
                intent = Intent(this@TransferActivity, MainActivity::class.java).putExtra("is_pop_info", true)
            }
            0 -> {
                trackButtonClick("home")
                intent = Intent(this@TransferActivity, MainActivity::class.java).putExtra("is_pop_info", false)
            }
            3 -> {
                trackButtonClick("half")
                PackageLauncher.launch("com.teltatra.desktoppet.half")
            }
        }
        intent?.let {
            // The assignment replaces any flags the intent already had.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The start is posted 500 ms later on the current looper, so it runs after finish()
            // below has been requested.
            Handler().postDelayed({
                startActivity(it)
            }, 500)
        }
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createIntent(context: Context, actionType: Int, fromType: Int): Intent {
            return Intent(context, TransferActivity::class.java).putExtra("feature_from_type", fromType).putExtra("action_type", actionType)
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_transfer, null, false)
        // Throws with the message "rootView" if inflation yields null; the cast requires the
        // layout root to be a ConstraintLayout.
        Objects.requireNonNull(view, "rootView")
        return RootOnlyBinding(view as ConstraintLayout)
    }

    private fun trackButtonClick(button: String) {
        Analytics.logEvent("SettingNotificationClick", Bundle().apply {
            putString("button", button)
        })
    }
}
