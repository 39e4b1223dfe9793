/*
 * Shows the result screen after a care action on a pet. It reads a pet id and a behavior name from
 * the launching intent. It plays a Lottie animation named after the behavior and picks a message
 * and a target image view for that behavior. Then it loads either a database thumbnail (ids above
 * 2) or a sprite file from the renderer's folder (ids 2 and below). The timer started in init is
 * kept in a field so onDestroy can cancel it along with the animation. createBinding resolves
 * every required child view and throws if any is missing.
 */
package com.teltatra.desktoppet.ui.action

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialManager
import analytics.Analytics
import care.AdWaitTimer
import care.CareClickListener
import care.FinishPetAction
import care.PopupAdNotReadyAction
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.view.ViewExtensions
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.local.AppDatabase
import com.blankj.utilcode.util.FileUtils
import layoutbinding.ActivityCareBinding
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.service.PetSpriteRenderer
import java.io.File

class CareActivity : BaseActivity<ActivityCareBinding>() {

    /**
     * Falls back to ZERO when the extra is absent, so a missing id reads as 0 and takes the
     * sprite-file branch in init. It is null only when there is no intent.
     */
    val petId: Int? by lazy { intent?.getIntExtra("pet_id", ZERO) }
    /**
     * Null when the extra is missing. That skips the animation and the timer, and the sprite path
     * below then names no existing file.
     */
    val behavior: String? by lazy { intent?.getStringExtra("key_behavior") }
    /**
     * Set only when behavior is non-null; onDestroy cancels it and clears it.
     */
    var timer: CountDownTimer? = null

    companion object {
        const val ZERO = 0

        /**
         * Logs the trigger event, then asks InterstitialManager to show the "inter_care"
         * placement, handing it FinishPetAction for this activity and PopupAdNotReadyAction as the
         * two follow-up actions.
         */
        fun showInterstitialAd(activity: CareActivity) {
            Analytics.logEvent("PopuViewTriggerAdInterShow")
            InterstitialManager.showInterstitial(
                activity,
                "inter_care",
                false,
                FinishPetAction(activity),
                PopupAdNotReadyAction
            )
        }
    }

    override fun init() {
        Analytics.logEvent("CarePageView")
        behavior?.let {
            // CountDownTimer.start returns the timer itself, so the running instance is stored for
            // cancellation in onDestroy.
            timer = AdWaitTimer(this, 1500L).start()
            binding.animationView.setAnimation("lottie/$it.json")
            binding.animationView.playAnimation()
        }
        // Both elevations are reset to 0 first so that only the "sleep" case raises them.
        binding.ivBuddy.elevation = 0f
        binding.shadowLayout.elevation = 0f
        // These defaults stay in place when behavior is null or matches none of the four cases:
        // the buddy_is_full text alone and the generic ivBuddy view.
        var messageText = getString(R.string.buddy_is_full)
        var buddyImage: ImageView = binding.ivBuddy
        behavior?.let {
            // Each case builds "first, second+100" from two string resources and swaps in its own
            // image view. For "eat" the text is the buddy_is_full string, a comma, another string,
            // then "+100".
            when (it) {
                "eat" -> {
                    messageText = "${getString(R.string.buddy_is_full)}, ${getString(2131886380)}+100"
                    buddyImage = binding.buddyEat
                }
                "play" -> {
                    messageText = "${getString(2131886256)}, ${getString(2131886397)}+100"
                    buddyImage = binding.buddyPlay
                }
                "wash" -> {
                    messageText = "${getString(2131886257)}, ${getString(2131886276)}+100"
                    buddyImage = binding.buddyClean
                }
                "sleep" -> {
                    messageText = "${getString(2131886260)}, ${getString(2131886564)}+100"
                    buddyImage = binding.buddySleep
                    // A raised elevation draws these two views above siblings with lower
                    // elevation, only for sleep.
                    binding.shadowLayout.elevation = 50f
                    binding.ivBuddy.elevation = 50f
                }
            }
        }
        binding.messageView.text = messageText
        val folder = PetSpriteRenderer.basePath
        // For petId 5 and behavior "eat" this gives basePath/5/scence_eat/1.png. A null petId
        // or behavior becomes the text "null" here.
        var spritePath: String? = folder + File.separator + petId.toString() + File.separator + "scence_" + behavior + File.separator + "1.png"
        // No sprite path when the sprite folder is missing
        if (!FileUtils.isFileExists(folder)) {
            spritePath = null
        }
        // A null or missing id counts as 0 here. For example, petId 3 with "play" loads the stored
        // thumbnail into buddyPlay. petId 1 ignores the image chosen above and loads the sprite
        // file into ivBuddy.
        if ((petId ?: 0) > 2) {
            val app = App.instance
            // Build the shared database on first use
            if (AppDatabase.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                synchronized(AppDatabase::class) {
                    if (AppDatabase.instance == null) {
                        val builder = Room.databaseBuilder(app, AppDatabase::class.java, "pet")
                        // Needed because getById below runs synchronously on the main thread
                        // during init.
                        builder.allowMainThreadQueries()
                        // Registering migrations lets Room open an existing "pet" database whose
                        // schema version these objects cover, instead of failing on the version
                        // mismatch.
                        builder.addMigrations(PetMigration1To2())
                        builder.addMigrations(PetMigration2To3())
                        AppDatabase.instance = builder.build()
                    }
                }
            }
            // Non-null here, since the block above assigns it whenever it was null.
            val db = AppDatabase.instance!!
            // An unknown id yields a null pet, so Glide then receives a null model.
            val pet = db.petDao().getById(petId ?: 0)
            Glide.with(this).load(pet?.thumb).into(buddyImage)
            ViewExtensions.invisible(binding.ivBuddy)
        } else {
            // When the sprite folder is missing, spritePath is null and Glide gets a null model
            // rather than a File.
            Glide.with(this).asBitmap().load(spritePath?.let { File(it) }).into(binding.ivBuddy)
            ViewExtensions.show(binding.ivBuddy)
        }
        // One shared listener instance serves every CareActivity.
        binding.messageView.setOnClickListener(CareClickListener.instance)
    }

    /**
     * Stops the Lottie animation started in init; called from onDestroy.
     */
    fun releaseAnimations() {
        binding.animationView.pauseAnimation()
        binding.animationView.cancelAnimation()
    }

    /**
     * Inflates the layout with no parent, then looks up each child in a fixed order. Each step
     * first writes the id it is about to look up into id. If a lookup returns null, id still holds
     * that view's id, so the exception names the first missing view.
     */
    override fun createBinding(): ActivityCareBinding {
        val view = layoutInflater.inflate(2131558615, null, false)
        var id = 2131361928
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361928)
        if (animationView != null) {
            id = 2131362237
            val messageView = ViewBindings.findChildViewById<TextView>(view, 2131362237)
            if (messageView != null) {
                id = 2131362249
                val buddyClean = ViewBindings.findChildViewById<ImageView>(view, 2131362249)
                if (buddyClean != null) {
                    id = 2131362250
                    val buddyEat = ViewBindings.findChildViewById<ImageView>(view, 2131362250)
                    if (buddyEat != null) {
                        id = 2131362251
                        val buddyPlay = ViewBindings.findChildViewById<ImageView>(view, 2131362251)
                        if (buddyPlay != null) {
                            id = 2131362252
                            val buddySleep = ViewBindings.findChildViewById<ImageView>(view, 2131362252)
                            if (buddySleep != null) {
                                id = 2131362273
                                val shadowLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362273)
                                if (shadowLayout != null) {
                                    id = 2131362387
                                    val nativeContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
                                    if (nativeContainer != null) {
                                        id = 2131362459
                                        val ivBuddy = ViewBindings.findChildViewById<ImageView>(view, 2131362459)
                                        if (ivBuddy != null) {
                                            id = 2131362882
                                            val decorationView1 = ViewBindings.findChildViewById<View>(view, 2131362882)
                                            if (decorationView1 != null) {
                                                id = 2131362883
                                                val decorationView2 = ViewBindings.findChildViewById<View>(view, 2131362883)
                                                if (decorationView2 != null) {
                                                    id = 2131362885
                                                    val decorationView3 = ViewBindings.findChildViewById<View>(view, 2131362885)
                                                    if (decorationView3 != null) {
                                                        id = 2131362886
                                                        val decorationView4 = ViewBindings.findChildViewById<View>(view, 2131362886)
                                                        if (decorationView4 != null) {
                                                            id = 2131362888
                                                            val decorationView5 = ViewBindings.findChildViewById<View>(view, 2131362888)
                                                            if (decorationView5 != null) {
                                                                id = 2131362889
                                                                val decorationView6 = ViewBindings.findChildViewById<View>(view, 2131362889)
                                                                if (decorationView6 != null) {
                                                                    id = 2131363262
                                                                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363262)
                                                                    if (titleView != null) {
                                                                        return ActivityCareBinding(
                                                                            view as ConstraintLayout, animationView,
                                                                            messageView, buddyClean, buddyEat, buddyPlay,
                                                                            buddySleep, shadowLayout, nativeContainer, ivBuddy,
                                                                            decorationView1, decorationView2, decorationView3,
                                                                            decorationView4, decorationView5, decorationView6,
                                                                            titleView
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its "package:type/name" resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Cancelling the timer stops its pending callbacks from running after the activity is
     * destroyed. Clearing the field drops the last reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAnimations()
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
    }
}
