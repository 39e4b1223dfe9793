/*
 * Shows a care prompt for one randomly chosen active pet, worded by the behavior passed in when
 * the fragment is created. newInstance stores the behavior string in the arguments, and the lazy
 * behavior property reads it back on first use. inflateBinding finds the seven required child
 * views or throws, naming the first missing one. initView starts loading the close, interstitial
 * and native ads through shared holders and bumps the behavior counter. It then opens or creates
 * the Room database, picks a pet, maps the behavior to text, images and an event function name,
 * and sets the action button's listener; if no pet row is found it only logs a failure event.
 */
package app.ui.popup

import ads.nativeads.InterstitialAdManager
import ads.nativeads.NativeAdLoader
import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialAdHolder
import app.ads.NativeAdManager
import app.ads.OpenAdHolder
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.prefs.AppPreferences
import app.service.PetSpriteRenderer
import com.anythink.core.api.ATSDK
import com.bumptech.glide.Glide
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.widget.StrokeTextView
import layoutbinding.OverlayBinding
import com.blankj.utilcode.util.FileUtils
import java.io.File
import com.teltatra.desktoppet.R

class CarePopupFragment : FloatFragment<OverlayBinding>() {
    companion object {

        @JvmStatic
        fun newInstance(behavior: String?) = CarePopupFragment().apply {
            arguments = bundleOf(
                "key_behavior" to behavior
            )
        }
    }

    /**
     * Lazy, so the arguments are read once on first access; a missing arguments bundle or key
     * yields null.
     */
    val behavior: String? by lazy {
        arguments?.getString("key_behavior")
    }

    /**
     * Each lookup runs only if the previous view was found, and missingId tracks the view being
     * looked up. The exception therefore names the first absent view, e.g. tv_primary if every
     * view before it exists. The root must be a ConstraintLayout for the cast in the return.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayBinding {
        val view = layoutInflater.inflate(R.layout.fragment_care_popup, null, false)
        var missingId = R.id.btn_care_action
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_care_action)
        if (actionButton != null) {
            missingId = R.id.iv_bg
            val leftImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
            if (leftImage != null) {
                missingId = R.id.iv_buddy
                val rightImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_buddy)
                if (rightImage != null) {
                    missingId = R.id.iv_event
                    val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_event)
                    if (iconImage != null) {
                        missingId = R.id.space_bg
                        val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.space_bg)
                        if (backgroundView != null) {
                            missingId = R.id.tv_primary
                            val primaryText = ViewBindings.findChildViewById<StrokeTextView>(view, R.id.tv_primary)
                            if (primaryText != null) {
                                missingId = R.id.tv_secondary
                                val secondaryText = ViewBindings.findChildViewById<StrokeTextView>(view, R.id.tv_secondary)
                                if (secondaryText != null) {
                                    return OverlayBinding(
                                        view as ConstraintLayout, actionButton, leftImage, rightImage,
                                        iconImage, backgroundView, primaryText, secondaryText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tạo quảng cáo close
        Analytics.logEvent("PopuViewTriggerAdInter")
        // Registers custom data for the close placement before its ad manager loads. The same
        // pattern repeats for the interstitial and native placements below.
        val extraDataClose = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_CLOSE")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_CLOSE", extraDataClose)
        // activity?.apply runs only while the fragment has an activity; inside the block, this is
        // that Activity, which becomes the ad manager's context.
        activity?.apply {
            // The manager is created only when the shared holder is empty, so later popups reuse
            // the first one, but load is still called on every view.
            if (OpenAdHolder.ad == null) {
                OpenAdHolder.ad = InterstitialAdManager(
                    this, "PLACEMENT_ID_CLOSE", R.layout.dialog_ad_loading, "INTERSTITIAL_OPEN"
                )
            }
            // DismissAction, like ShowAction and ReadyAction below, is a callback object whose
            // invoke does nothing.
            OpenAdHolder.ad?.load(DismissAction)
        }
        // Tạo quảng cáo interstitial
        val extraDataOther = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_INTERSTITIAL")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_INTERSTITIAL", extraDataOther)
        activity?.apply {
            if (InterstitialAdHolder.ad == null) {
                InterstitialAdHolder.ad = InterstitialAdManager(
                    this, "PLACEMENT_ID_INTERSTITIAL", R.layout.dialog_ad_loading, "INTERSTITIAL"
                )
            }
            InterstitialAdHolder.ad?.load(ShowAction)
        }

        //Tạo quang cáo native
        val extraDataNative = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_NATIVE")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_NATIVE", extraDataNative)
        Analytics.logEvent("PopuViewTriggerAdNative")
        activity?.apply {
            if (NativeAdManager.nativeAd == null) {
                // The loader is kept in NativeAdManager.nativeAd, so one loader is shared across
                // popup instances.
                NativeAdManager.nativeAd = NativeAdLoader(this, "PLACEMENT_ID_NATIVE"
                    ,"NATIVE")
            }
                        NativeAdManager.nativeAd?.load(
                            NativeAdManager.NativeLoadListener(ReadyAction)
                        )

        }
        // ✅ Tăng số lượt yêu cầu hành vi (behaviorTime)
        // Counted on every popup view, even when no pet is found below.
        AppPreferences.behaviorTime += 1

        // Chọn ngẫu nhiên một thú cưng đang hoạt động
        val context = App.instance
        // Double-checked initialization: the outer check avoids locking once the database exists.
        // The inner check under the lock stops two threads that both saw null from building two
        // instances.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    // Registers migrations 1 to 2 and 2 to 3; allowMainThreadQueries lets the DAO
                    // calls below run synchronously on the main thread.
                    val builder = Room.databaseBuilder(context, AppDatabase::class.java, "pet")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.instance = builder.build()
                }
            }
        }
        // The !! relies on the block above having set the instance.
        val database = AppDatabase.instance!!

        val activePets = database.activePetDao().all()
        val targetId = if (activePets.isNotEmpty()) {
            // Math.random() is in [0, 1), so the product truncates to a valid index: with 3 active
            // pets, 0.8 gives 2.4, which becomes index 2.
            activePets[(Math.random() * activePets.size).toInt()].petID
        } else {
            // With no active pets, targetId is 0, and the lookup below decides whether the popup
            // content is filled.
            0
        }
        // The cast needs the fragment's context to be an Activity; another type or null makes it
        // throw.
        val hostActivity = getContext() as Activity
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    val builder = Room.databaseBuilder(hostActivity, AppDatabase::class.java, "pet")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.instance = builder.build()
                }
            }
        }
        val petDatabase = AppDatabase.instance!!
        // A null result sends control to the failure log at the end, and no view is filled in that
        // case.
        val pet = petDatabase.petDao().findById(targetId)

            if (pet != null) {
            // For targetId 5 and behavior "sleep" this gives
            // basePath/5/bg_behavior/bg_behavior_sleep.png. A null behavior becomes the text
            // "null" in the file name.
            val behaviorImagePath = PetSpriteRenderer.basePath + "/" + targetId + "/bg_behavior/bg_behavior_" + behavior +".png"
            var backgroundPath: String? = behaviorImagePath
            // Không dùng ảnh nền khi thư mục ảnh chưa tồn tại
            if (!FileUtils.isFileExists(PetSpriteRenderer.basePath)) {
                // With a null path, Glide is given null below for pets on the first image branch.
                backgroundPath = null
            }

            val buttonText: String
            val messageRes: Int
            val eventFunction: String

            val eventImageRes: Int

            // Each branch assigns all four vals, which Kotlin requires before they are used. The
            // else branch covers null and any unknown string: it reuses the feed text and eat
            // message with a generic image and an empty event function.
            when (behavior) {
                "play" -> {
                    buttonText = getString(R.string.care_btn_play)
                    messageRes = R.string.care_pop_play
                    eventImageRes = R.drawable.img_event_play
                    eventFunction = "talktime"
                }
                "sleep" -> {
                    buttonText = getString(R.string.care_btn_sleep)
                    messageRes = R.string.care_pop_sleep
                    eventImageRes = R.drawable.img_event_sleep
                    eventFunction = "sleeptime"

                }
                "eat" -> {
                    buttonText = getString(R.string.care_btn_feed)
                    messageRes = R.string.care_pop_eat
                    eventImageRes = R.drawable.img_event_eat
                    eventFunction = "hungrytime"
                }
                "wash" -> {
                    buttonText = getString(R.string.care_btn_wash)
                    messageRes = R.string.care_pop_wash
                    eventImageRes = R.drawable.img_event_clean
                    eventFunction = "cleantime"
                }
                else -> {
                    buttonText = getString(R.string.care_btn_feed)
                    messageRes = R.string.care_pop_eat
                    eventImageRes = R.drawable.img_event
                    eventFunction = ""

                }
            }
            // Pets with id up to 2 load the behavior background file into leftImage. Id 3, for
            // example, instead loads pet.thumb into rightImage and the event drawable from the
            // when into leftImage.
            if (pet.id <= 2) {
                Glide.with(this).load(backgroundPath?.let { File(it) }).into(binding.leftImage)

            }else{
                Glide.with(this).load(pet.thumb).into(binding.rightImage)
                binding.leftImage.setImageResource(eventImageRes)
            }
            // Cập nhật UI
            binding.secondaryText.setText(buttonText)
            // messageRes holds a resource ID and is resolved here, while buttonText was
            // resolved already.
            binding.primaryText.setText(getString(messageRes))
            // The listener gets the chosen pet, its ID and the event function name picked above,
            // including the empty name from the else branch.
            binding.actionButton.setOnClickListener(CarePopupClickListener(this, targetId, pet, eventFunction))

            // Logs the pet name and function ID only on the path where a pet was found.
            Analytics.logEvent("CarePopupView", bundleOf("pet_name" to pet.name, "function_id" to eventFunction))
            }else{
            Analytics.logEvent("CarePopupViewFail", bundleOf("reason" to "pet_is_null"))
        }
    }
}
