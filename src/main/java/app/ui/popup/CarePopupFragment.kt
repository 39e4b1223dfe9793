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
     * Read once, on first use. It is null when arguments are missing or hold no string for the
     * key.
     */
    val behavior: String? by lazy {
        arguments?.getString("key_behavior")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayBinding {
        // Inflated with no parent, so layout params from container are never applied.
        val view = layoutInflater.inflate(2131558607, null, false)
        // missingId is set before each lookup. When one fails it names the first missing view, and
        // later lookups are never tried.
        var missingId = 2131362228
        val actionButton = ViewBindings.findChildViewById<Button>(view, 2131362228)
        if (actionButton != null) {
            missingId = 2131362457
            val leftImage = ViewBindings.findChildViewById<ImageView>(view, 2131362457)
            if (leftImage != null) {
                missingId = 2131362459
                val rightImage = ViewBindings.findChildViewById<ImageView>(view, 2131362459)
                if (rightImage != null) {
                    missingId = 2131362480
                    val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131362480)
                    if (iconImage != null) {
                        missingId = 2131362881
                        val backgroundView = ViewBindings.findChildViewById<View>(view, 2131362881)
                        if (backgroundView != null) {
                            missingId = 2131363284
                            val primaryText = ViewBindings.findChildViewById<StrokeTextView>(view, 2131363284)
                            if (primaryText != null) {
                                missingId = 2131363300
                                val secondaryText = ViewBindings.findChildViewById<StrokeTextView>(view, 2131363300)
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
        // Reached only when some lookup returned null; the message carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tạo quảng cáo close
        Analytics.logEvent("PopuViewTriggerAdInter")
        val extraDataClose = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_CLOSE")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_CLOSE", extraDataClose)
        // Skipped when the fragment has no activity, so no ad manager is created or loaded.
        activity?.apply {
            val onCloseAd: () -> Unit = DismissAction
            // The manager is created once and kept in OpenAdHolder; later popups reuse it and only
            // call load again.
            if (OpenAdHolder.ad == null) {
                OpenAdHolder.ad = InterstitialAdManager(
                    this, "PLACEMENT_ID_CLOSE", 2131558600, "INTERSTITIAL_OPEN"
                )
            }
            (OpenAdHolder.ad as InterstitialAdManager?)?.load(onCloseAd)
        }
        // Tạo quảng cáo interstitial
        val extraDataOther = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_INTERSTITIAL")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_INTERSTITIAL", extraDataOther)
        activity?.apply {
            val onCompleteOther: () -> Unit = ShowAction
            // Same create-once rule as the close ad, held in InterstitialAdHolder.
            if (InterstitialAdHolder.ad == null) {
                InterstitialAdHolder.ad = InterstitialAdManager(
                    this, "PLACEMENT_ID_INTERSTITIAL", 2131558600, "INTERSTITIAL"
                )
            }
            (InterstitialAdHolder.ad as InterstitialAdManager?)?.load(onCompleteOther)
        }

        //Tạo quang cáo native
        val extraDataNative = hashMapOf<String, Any>("include_network" to "NETWORK_FIRM_ID_NATIVE")
        ATSDK.initPlacementCustomMap("PLACEMENT_ID_NATIVE", extraDataNative)
        Analytics.logEvent("PopuViewTriggerAdNative")
        activity?.apply {
            val onReadyNative: () -> Unit = ReadyAction
            // The native loader is also created once and reused; each popup starts a new load with
            // a fresh listener.
            if (NativeAdManager.nativeAd == null) {
                NativeAdManager.nativeAd = NativeAdLoader(this, "PLACEMENT_ID_NATIVE"
                    ,"NATIVE")
            }
                        NativeAdManager.nativeAd?.load(
                            NativeAdManager.NativeLoadListener(onReadyNative)
                        )

        }
        // ✅ Tăng số lượt yêu cầu hành vi (behaviorTime)
        val prefs = AppPreferences
        // Counted on every popup view, even when no pet is found below.
        prefs.behaviorTime += 1

        // Chọn ngẫu nhiên một thú cưng đang hoạt động
        val context = App.instance
        // Double-checked creation of the shared database under a class lock, so concurrent callers
        // build it only once.
        if (AppDatabase.INSTANCE == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.INSTANCE == null) {
                    val builder = Room.databaseBuilder(context, AppDatabase::class.java, "pet")
                    // Needed because the DAO queries below run synchronously in initView.
                    builder.allowMainThreadQueries()
                    // Migrations cover schema 1 to 2 and 2 to 3.
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.INSTANCE = builder.build()
                }
            }
        }
        val database = AppDatabase.INSTANCE!!

        val activePets = database.activePetDao().all()
        // Example: with 3 active pets, Math.random() * 3 truncates to 0, 1 or 2, always a valid
        // index. An empty list gives targetId 0.
        val targetId = if (activePets.isNotEmpty()) {
            activePets[(Math.random() * activePets.size).toInt()].petID
        } else {
            0
        }
        // The cast throws if the fragment has no context or its context is not an Activity.
        val hostActivity = getContext() as Activity
        if (AppDatabase.INSTANCE == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.INSTANCE == null) {
                    val builder = Room.databaseBuilder(hostActivity, AppDatabase::class.java, "pet")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.INSTANCE = builder.build()
                }
            }
        }
        val database1 = AppDatabase.INSTANCE!!
        // findById(0) is also tried when no pet is active; a null result goes to the failure
        // event.
        val pet = database1.petDao().findById(targetId)

            if (pet != null) {
            // Example: targetId 5 and behavior "sleep" give basePath +
            // "/5/bg_behavior/bg_behavior_sleep.png". A null behavior puts "null" in the file
            // name.
            val img = PetSpriteRenderer.basePath + "/" + targetId + "/bg_behavior/bg_behavior_" + behavior +".png"
            var imgFinal: String? = img
            // Không dùng ảnh nền khi thư mục ảnh chưa tồn tại
            if (!FileUtils.isFileExists(PetSpriteRenderer.basePath)) {
                imgFinal = null
            }

            val buttonMessage1: String
            val buttonMessage2: Int
            val eventFunction: String

            val imgEvent: Int

            // The else branch covers null and unknown behaviors. It reuses the "eat" texts with a
            // different image and an empty event function.
            when (behavior) {
                "play" -> {
                    buttonMessage1 = getString(2131886339)
                    buttonMessage2 = 2131886328
                    imgEvent = 2131231107
                    eventFunction = "talktime"
                }
                "sleep" -> {
                    buttonMessage1 = getString(2131886342)
                    buttonMessage2 = 2131886333
                    imgEvent = 2131231108
                    eventFunction = "sleeptime"

                }
                "eat" -> {
                    buttonMessage1 = getString(2131886341)
                    buttonMessage2 = 2131886330
                    imgEvent = 2131231106
                    eventFunction = "hungrytime"
                }
                "wash" -> {
                    buttonMessage1 = getString(2131886340)
                    buttonMessage2 = 2131886329
                    imgEvent = 2131231105
                    eventFunction = "cleantime"
                }
                else -> {
                    buttonMessage1 = getString(2131886341)
                    buttonMessage2 = 2131886330
                    imgEvent = 2131231104
                    eventFunction = ""

                }
            }
            // Uses pet.id, not the petID taken from the active list. In this branch rightImage is
            // never set, and leftImage gets the file, or null when the directory is missing.
            if (pet.id <= 2) {
                Glide.with(this).load(imgFinal?.let { File(it) }).into(binding.leftImage)

            }else{
                Glide.with(this).load(pet.thumb).into(binding.rightImage)
                binding.leftImage.setImageResource(imgEvent)
            }
            // Cập nhật UI
            binding.secondaryText.setText(buttonMessage1)
            // buttonMessage2 holds a resource ID and is resolved here, while buttonMessage1 was
            // resolved already.
            binding.primaryText.setText(getString(buttonMessage2))
            binding.actionButton.setOnClickListener(CarePopupClickListener(this, targetId, pet, eventFunction))

            // function_id is empty for unknown or null behaviors.
            Analytics.logEvent("CarePopupView", bundleOf("pet_name" to pet.name, "function_id" to eventFunction))
            }else{
            Analytics.logEvent("CarePopupViewFail", bundleOf("reason" to "pet_is_null"))
        }
    }
}
