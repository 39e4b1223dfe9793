/*
 * A transparent, title-less activity without transition animations that hosts one popup fragment,
 * chosen by a string extra. init centres the window and either hides the system bars or makes it
 * non-touch-modal, depending on the "immersion" config flag. It then adds a CarePopupFragment for
 * the four care types, or an ActionPopupFragment for any other value, into R.id.container. Care
 * types first run updateCarePopupState, which records the orientation, finishes in landscape and
 * launches a refresh timer. The hosted fragment closes the activity through onFloatAction.
 */
package com.teltatra.desktoppet.ui.float_

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import config.AdConfig
import launcher.PackageLauncher
import analytics.Analytics
import layoutbinding.DualFrameBinding
import app.ui.popup.ActionPopupFragment
import app.ui.popup.CarePopupFragment
import app.ui.popup.FloatFragment
import app.prefs.AppPreferences

class FloatWindowActivity : BaseActivity<DualFrameBinding>(), FloatFragment.OnFloatFragmentListener {

    private val floatType by lazy { intent.getStringExtra(EXTRA_FLOAT_TYPE) }
    override fun onFloatAction() {
        finish()
    }

    /**
     * Every close path goes through here, so the exit animation is always suppressed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun init() {
        this.windowManager.defaultDisplay.getRealMetrics(DisplayMetrics())
        // Window attributes are a copy, so the edited params take effect only when they are
        // assigned back.
        window.attributes.also {
            it.gravity = Gravity.CENTER
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }
        // The config key defaults to true, so immersion is on unless the config turns it off.
        if (AdConfig.get("immersion", true)) {
            // API 30 and later use the insets controller; older versions fall back to the
            // fullscreen flag and the system UI visibility bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.navigationBars())
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } else {
            // Without immersion, FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the
            // windows behind it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        // These steps let the window draw its own bar backgrounds and then make both the status
        // bar and the decor view transparent, so only the fragment is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        // The four care types map to the action names "play", "eat", "wash" and "sleep"; the
        // permission type and any unknown value both get an ActionPopupFragment with empty
        // arguments.
        val fragment = when (intent.getStringExtra(EXTRA_FLOAT_TYPE)) {
            "com.teltatra.desktoppet.buddy.play" -> {
                updateCarePopupState()
                CarePopupFragment.newInstance("play")
            }
            "com.teltatra.desktoppet.buddy.hungry" -> {
                updateCarePopupState()
                CarePopupFragment.newInstance("eat")
            }
            "com.teltatra.desktoppet.buddy.dirty" -> {
                updateCarePopupState()
                CarePopupFragment.newInstance("wash")
            }
            "com.teltatra.desktoppet.buddy.sleep" -> {
                updateCarePopupState()
                CarePopupFragment.newInstance("sleep")
            }
            "com.teltatra.desktoppet.top.permission" -> {
                ActionPopupFragment().apply {
                    arguments = Bundle()
                }
            }
            else -> {
                ActionPopupFragment().apply {
                    arguments = Bundle()
                }
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment)
        }.commitAllowingStateLoss()
        // Setting a listener, even an empty one, makes the frame clickable, so it consumes taps
        // that land on it.
        binding.leftFrame.setOnClickListener {
        }
    }

    override fun createBinding(): DualFrameBinding {
        val view = layoutInflater.inflate(R.layout.activity_layout_float, null, false)
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return DualFrameBinding(view as FrameLayout, container)
    }

    /**
     * In landscape it logs the failure, saves the flag and calls finish, but finish does not
     * return early, so the caller still creates and adds the care fragment.
     */
    fun updateCarePopupState() {
        if (com.blankj.utilcode.util.Utils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Analytics.logEvent(
                "CarePopupViewFail",
                Bundle().also { data -> data.putString("reason", "landscape") })
            AppPreferences.showBehaviorIsLandscape = true
            finish()
        } else {
            AppPreferences.showBehaviorIsLandscape = false
        }
        // The timer is launched in both orientations.
        PackageLauncher.launch("com.teltatra.desktoppet.refresh.timer")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val EXTRA_FLOAT_TYPE = "type_flow_window"
        const val DEFAULT_VALUE = 0
    }
}
