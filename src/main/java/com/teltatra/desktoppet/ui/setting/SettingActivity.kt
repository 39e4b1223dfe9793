/*
 * Builds the settings screen and keeps its ad slot and permission item up to date. inflateBinding
 * resolves the nine required child views and throws if any is missing. init then logs a page view,
 * shows the stored house name and attaches click listeners to the text items and the popup button.
 * Each onResume logs a native ad trigger, picks a loader layout pair from a remote flag, shows the
 * native ad in flNative, and shows or hides the permission item based on the ad manager's
 * readiness.
 */
package com.teltatra.desktoppet.ui.setting

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import app.buddy.callbacks.BuddyClickListener
import app.click.CropClickListener
import app.click.CropSaveClickListener
import app.click.PermissionClickListener
import app.click.PopupClickListener
import app.click.ShareClickListener
import config.AdConfig
import adcore.AdManager
import app.prefs.AppPreferences
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import layoutbinding.SettingBinding

/**
 * Settings page.
 */
class SettingActivity : BaseActivity<SettingBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each lookup sets id before it runs, so when a lookup returns null, id still holds that
     * view's id and the exception below can report it. A binding is returned only after all nine
     * lookups succeed, and only then is the root cast to ConstraintLayout.
     */
    override fun inflateBinding(): SettingBinding {
        val view = layoutInflater.inflate(2131558443, null, false)
        var id = 2131362331
        val childView = ViewBindings.findChildViewById<View>(view, id)
        if (childView != null) {
            id = 2131362387
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flNative != null) {
                id = 2131362456
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = 2131363261
                    val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (firstText != null) {
                        id = 2131363283
                        val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (secondText != null) {
                            id = 2131363288
                            val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (thirdText != null) {
                                id = 2131363292
                                val fourthText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (fourthText != null) {
                                    id = 2131363296
                                    val fifthText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (fifthText != null) {
                                        id = 2131363312
                                        val sixthText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (sixthText != null) {
                                            return SettingBinding(
                                                view as ConstraintLayout, childView, flNative, imageView,
                                                firstText, secondText, thirdText, fourthText, fifthText, sixthText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the numeric id into the
        // resource's name for the error text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("SettingPageView")
        binding.tvHouseName.setOnClickListener(BuddyClickListener(this, 2))
        binding.tvHouseName.text = AppPreferences.houseName
        binding.tvShare.setOnClickListener(ShareClickListener(this, 3))
        binding.tvCrop.setOnClickListener(CropClickListener(this, 3))
        binding.tvCropSave.setOnClickListener(CropSaveClickListener(this, 3))
        binding.tvPermission.setOnClickListener(PermissionClickListener(this, 5))
        binding.btnPopup.setOnClickListener(PopupClickListener(this, 5))
    }

    /**
     * Logs a SettingPageClick event with the given label stored under the key "button", so clicks
     * on different items share one event name and differ only by that parameter.
     */
    fun trackClick(button: String) {
        Analytics.logEvent("SettingPageClick", Bundle().apply {
            putString("button", button)
        })
    }

    /**
     * Runs each time the page comes back into view, so the ad slot and the permission item are
     * refreshed on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_setting")

        val layoutTestId: Int
        val layoutId: Int
        // With stable_native enabled, the regular loader layouts are used; otherwise both the test
        // and the regular layout switch to their empty variants. Both ids are always assigned
        // together, so the test and regular layouts stay paired.
        if(AdConfig.isEnabled("stable_native")) {
            layoutTestId = R.layout.native_ad_loader_test
            layoutId = R.layout.native_ad_loader
        } else {
            layoutTestId = R.layout.native_ad_loader_empty_test
            layoutId = R.layout.native_ad_loader_empty
        }

        NativeAdManager.show("SETTING_NATIVE_SCENARIO_ID", binding.flNative, layoutTestId, layoutId, AdConstants.DEFAULT_CALLBACK)

        // The permission item is visible only while AdManager reports ready; GONE also removes its
        // space from the layout.
        if(AdManager.isReady()) {
            binding.tvPermission.visibility = View.VISIBLE
        } else {
            binding.tvPermission.visibility = View.GONE
        }
    }
}
