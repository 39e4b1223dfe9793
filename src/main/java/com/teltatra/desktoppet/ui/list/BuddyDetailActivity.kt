/*
 * Shows the detail screen for the one Pet passed in the launch intent: its thumbnail, names,
 * description, up to two extra animation previews and buttons that reflect whether the pet has a
 * row in the active-pet table. Adopting, hiding and re-showing all run through
 * showInterstitialThen, so each change happens inside the interstitial callback. When the overlay
 * permission is missing, requestOverlayPermission sets waitingOverlayPermission, and the next
 * onStart carries out pendingAction and clears the flag. Locked animations unlock at once for VIP
 * users; for others they go through UnlockPetDialog, using the shared RewardAds.ad reward ad or,
 * failing that, an interstitial.
 */
package com.teltatra.desktoppet.ui.list

import adcore.AdManager as AdEnvironment
import adcore.AdPrefs as AdQuota
import config.AdConfig
import app.ads.EmptyCallback
import app.ads.InterstitialManager as InterstitialAds
import app.ads.NativeAdManager as NativeAds
import app.ads.RewardAdHolder as RewardAds
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.anythink.core.api.ATSDK
import app.tasks.AdConstants
import app.ui.main.PetLayoutRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity
import com.teltatra.desktoppet.ui.iap.IAPActivity
import androidx.core.content.ContextCompat
import androidx.room.Room
import databinding.ActivityBuddyDetailBinding
import app.buddy.callbacks.BuddyDetailShowRef as ActivePetObserver
import app.buddy.callbacks.BuddyDetailRemoveRef as ActivePetStateObserver
import app.buddy.callbacks.BuddyDetailPetListRef as AllActivePetObserver
import detail.AnimationLockClickListener
import detail.HintClickListener
import detail.PetObserver
import app.buddy.callbacks.BuddyDetailShowRef as ShownActivePetObserver
import app.buddy.callbacks.BuddyDetailRemoveRef as UnActivePetObserver
import detail.UncollectPetObserver
import frames.PetFrames
import com.bumptech.glide.request.RequestOptions
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch
import app.overlay.FloatWindowController as ActivityLauncher
import loading.LoadListenerAdapter
import adutil.AdPolicy as AdmobCheck
import app.db.migrations.PetMigration2To3
import app.db.migrations.PetMigration1To2
import album.ClickDispatcher as BackClickListener
import permission.PermissionHelper as OverlayPermission
import app.click.PopupClickListener as HideClickListener
import app.click.PetClickListener as PreviewClickListener
import app.click.ShareClickListener as SecondLockClickListener
import app.click.ActionClickListener as SecondPreviewClickListener
import app.click.PermissionClickListener as ShowClickListener
import app.click.PetUnlockPopup as UnlockPetDialog
import app.prefs.AppPreferences as AppPrefs
import ads.nativeads.AdmobRewardedShowTask as FallbackShowListener
import ads.nativeads.RewardedAdManager as MediatedRewardAd
import ads.nativeads.AtRewardedShowTask as RewardShowListener
import rewards.RewardResultListener
import analytics.Analytics
import com.teltatra.desktoppet.ui.list.BeginnerTaskLauncher as PostAdoptTask
import androidx.viewbinding.ViewBindings
import app.view.ViewExtensions
import app.viewmodel.ActivePetViewModel
import app.viewmodel.PetViewModel
import app.buddy.callbacks.BuddyDetailDismissAction
import app.click.VideoAuthorizePopup
import com.teltatra.desktoppet.ui.list.InterstitialCallback as FallbackUnlockCallback
import com.teltatra.desktoppet.ui.list.RewardedVideoCallback as RewardedUnlockCallback

/**
 * Builds its view with createBinding and sets up the screen in init. The lifecycle callbacks then
 * handle the animated preview, the native ad and the return from overlay settings.
 */
class BuddyDetailActivity : BaseActivity<ActivityBuddyDetailBinding>() {

    companion object Helpers {
        /**
         * Extra key under which createIntent stores the Pet and the lazy pet property reads it
         * back.
         */
        const val PARAMS_PET_ENTITY = "params_pet_entity"

        /**
         * Create intent to launch this Activity.
         */
        @JvmStatic
        fun createIntent(context: Context, pet: Pet): Intent {
            // The Pet travels as a Parcelable extra. The activity must be started with this
            // intent, because pet uses !! and throws on first access if the extra is absent.
            val intent = Intent(context, BuddyDetailActivity::class.java)
                .putExtra(PARAMS_PET_ENTITY, pet)
            return intent
        }

        /**
         * Opens the system "draw over other apps" page for this package with request code 6, then
         * starts FloatWindowActivity through ActivityLauncher with a type extra, as the existing
         * comment notes.
         */
        @JvmStatic
        fun requestOverlayPermission(activity: BuddyDetailActivity) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivityForResult(
                intent,
                6,
                null
            )
            // Must be set before the user comes back. onStart checks this flag to run
            // pendingAction and log the result; without it, returning from settings does nothing.
            activity.waitingOverlayPermission = true
            //启动提醒悬浮窗
            val ctx = App.instance
            val intentWindow = Intent(ctx, FloatWindowActivity::class.java)
            intentWindow.putExtra("type_flow_window", "com.teltatra.desktoppet.top.permission")
            intentWindow.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityLauncher.handleFloatWindowIntent(intentWindow)
        }

        /**
         * Adds this pet to the active-pet table through the view model. The row is stored hidden
         * when the device is on API 23 or higher and overlay drawing is not yet granted. For
         * example, API 29 without permission gives isHide = true. Below API 23 the check is false,
         * so the row is visible.
         */
        @JvmStatic
        fun insertActivePet(activity: BuddyDetailActivity) {
            val showWindowCheck =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)
            // Pet id 2 gets 1.5 as the third ActivePet argument, the same value bindPetInfo uses
            // for its preview. Every other id leaves that argument at the ActivePet default.
            if (activity.pet.id == 2) {
                activity.activePetViewModel.insertPet(
                    ActivePet(
                        0,
                        activity.pet.id,
                        1.5,
                        isHide = showWindowCheck,
                        type = activity.pet.type,
                    )
                )
            } else {
                activity.activePetViewModel.insertPet(
                    ActivePet(
                        0,
                        activity.pet.id,
                        isHide = showWindowCheck,
                        type = activity.pet.type,
                    )
                )
            }
        }

    }

    /**
     * Both view models come from Koin on first access and are then cached by the synchronized lazy
     * delegate, so observers and listeners share one instance.
     */
    val petViewModel: PetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    val activePetViewModel: ActivePetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    /**
     * True only between requestOverlayPermission and the next onStart, which clears it after
     * acting.
     */
    var waitingOverlayPermission = false
    /**
     * Selects what onStart does after the permission screen: 0 adopts the pet, 1 activates the
     * existing row. Any other value runs no action, but the AuthorizeSuccess event is still
     * logged.
     */
    @JvmField
    var pendingAction = 0
    /**
     * Reset to true in init and set false by onNewIntent. bindPetInfo builds the animated preview
     * only while it is true, so a later intent refreshes the texts and images but keeps the
     * current preview.
     */
    var firstLoad = true

    /**
     * Read once and then cached by lazy, so later intents delivered to onNewIntent do not change
     * which Pet this screen shows.
     */
    val pet: Pet by lazy {
        intent.getParcelableExtra<Pet>(PARAMS_PET_ENTITY)!!
    }

    /**
     * Prefers the localized name and falls back to name when localName is null or empty. For
     * example, localName "" shows pet.name.
     */
    fun getDisplayName(): String {
        return if (pet.localName.isNullOrEmpty()) {
            pet.name
        } else {
            pet.localName!!
        }
    }

    /**
     * Order matters: the views are bound before the LiveData observers attach. updateButtons then
     * sets the buttons from the database before any observer delivers, and the reward ad is
     * preloaded last.
     */
    override fun init() {
        firstLoad = true
        val statusBarColor = ContextCompat.getColor(this, 2131100478)
        window.statusBarColor = statusBarColor
        bindPetInfo()

        // Each observer gets this activity. The imports map ActivePetObserver and
        // ShownActivePetObserver to the same BuddyDetailShowRef class, and UnActivePetObserver and
        // ActivePetStateObserver to BuddyDetailRemoveRef, so one class handles two streams in each
        // case.
        Analytics.observe(this, petViewModel.petLiveData, PetObserver(this))
        Analytics.observe(this, petViewModel.uncollectPetLiveData, UncollectPetObserver(this))
        Analytics.observe(this, activePetViewModel.activePetLiveData, ActivePetObserver(this))
        Analytics.observe(this, activePetViewModel.unActivePetLiveData, UnActivePetObserver(this))
        Analytics.observe(this, activePetViewModel.shownActivePetLiveData, ShownActivePetObserver(this))
        Analytics.observe(this, activePetViewModel.allActivePetLiveData, AllActivePetObserver(this))
        Analytics.observe(this, activePetViewModel.activePetStateLiveData, ActivePetStateObserver(this))

        // Synchronous first pass, so the adopt, hide and status buttons are correct before any
        // LiveData value arrives.
        updateButtons()

        vb.ivBack.setOnClickListener(BackClickListener(this, 4))
        // Removal by pet id happens only inside the interstitial callback.
        vb.btnHide.setOnClickListener { showInterstitialThen { activePetViewModel.removePet(pet.id) } }
        vb.btnAdopt.setOnClickListener {
            // With the overlay permission the pet is adopted at once; without it the popup leads to
            // the permission screen, and onStart adopts on the way back.
            pendingAction = 0
            if (OverlayPermission.canDrawOverlays(this)) {
                adoptPetIfNew()
                // The 800 ms timer starts at once, not inside the interstitial callback that
                // adoptPetIfNew waits on.
                Handler().postDelayed(PostAdoptTask(this), 800L)
            } else {
                // The popup's dismiss action holds this activity, so closing the popup can
                // continue the permission flow through this screen.
                VideoAuthorizePopup(this).apply { onDismiss = BuddyDetailDismissAction(this@BuddyDetailActivity) }.show()
            }
        }
        vb.ivAnim1.setOnClickListener(PreviewClickListener(this, 1))
        vb.ivAnim2.setOnClickListener(SecondPreviewClickListener(this, 3))
        vb.ivAnim1Lock.setOnClickListener(AnimationLockClickListener(this, 0))
        vb.ivAnim2Lock.setOnClickListener(SecondLockClickListener(this, 2))
        // HintClickListener is a shared singleton, so it holds no reference to this activity.
        vb.btnHint.setOnClickListener(HintClickListener.INSTANCE)

        // Double-checked creation of the shared "pet" database. Main-thread queries are allowed
        // because findByPetId below runs synchronously on the UI thread. updateButtons and
        // adoptPetIfNew repeat this block, and whichever runs first builds the instance, so all
        // three copies must stay identical, migrations in the same order.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    val builder = Room.databaseBuilder(this, AppDatabase::class.java, "pet")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.instance = builder.build()
                }
            }
        }
        val db = AppDatabase.instance!!
        // Runs on the UI thread and returns null when the pet has no active row. Here it only
        // feeds the analytics event below.
        val activePet = db.activePetDao().findByPetId(pet.id)

        val param = Bundle()
        // A pet counts as adopted only if it has a row that is not hidden. A hidden row logs adopt
        // = 0.
        val isAdopt = activePet != null && !activePet.isHide
        // Each flag is 1 when that animation is unlocked. For example, specialLock = false and
        // special2Lock = true logs animation "1,0".
        val isAnimationPreview1 = if (!pet.specialLock) 1 else 0
        val isAnimationPreview2 = if (!pet.special2Lock) 1 else 0
        param.putString("pet_name", pet.name)
        param.putString("animation",
            "$isAnimationPreview1,$isAnimationPreview2")
        param.putInt("lock", if (pet.isLock) 1 else 0)
        param.putInt("is_vip", if (pet.isVip) 1 else 0)
        param.putInt("adopt", if (isAdopt) 1 else 0)
        Analytics.logEvent("PetInfoPageView", param)

        // Creates the shared reward ad if no screen has made one yet, then starts loading with a
        // no-op listener. This gives the ad time to be ready before unlockPet checks it.
        if (RewardAds.ad == null) {
            RewardAds.ad = MediatedRewardAd(this, "REWARD_PLACEMENT_ID", 2131558600)
        }
        val rewardAd = RewardAds.ad
        if (rewardAd != null) {
            (rewardAd as MediatedRewardAd).load(LoadListenerAdapter {})
        }
    }

    /**
     * Inflates the layout and looks up every required child in a fixed order. Before each lookup,
     * missingId is set to the id being fetched, so the first null lookup leaves run early with
     * missingId naming the view that was not found.
     */
    override fun createBinding(): ActivityBuddyDetailBinding {
        val view = layoutInflater.inflate(2131558429, null, false)
        var missingId = 2131362220
        run {
            val btnAdopt = ViewBindings.findChildViewById(view, 2131362220) as Button? ?: return@run
            missingId = 2131362230
            val btnHide = ViewBindings.findChildViewById(view, 2131362230) as Button? ?: return@run
            missingId = 2131362233
            val btnHint = ViewBindings.findChildViewById(view, 2131362233) as LinearLayout? ?: return@run
            missingId = 2131362245
            val btnStatus = ViewBindings.findChildViewById(view, 2131362245) as Button? ?: return@run
            missingId = 2131362380
            val flAd = ViewBindings.findChildViewById(view, 2131362380) as FrameLayout? ?: return@run
            missingId = 2131362381
            val flAmin1 = ViewBindings.findChildViewById(view, 2131362381) as FrameLayout? ?: return@run
            missingId = 2131362382
            val flAmin2 = ViewBindings.findChildViewById(view, 2131362382) as FrameLayout? ?: return@run
            missingId = 2131362387
            val flNative = ViewBindings.findChildViewById(view, 2131362387) as FrameLayout? ?: return@run
            missingId = 2131362452
            val ivAnim1 = ViewBindings.findChildViewById(view, 2131362452) as ImageView? ?: return@run
            missingId = 2131362453
            val ivAnim1Lock = ViewBindings.findChildViewById(view, 2131362453) as ImageView? ?: return@run
            missingId = 2131362454
            val ivAnim2 = ViewBindings.findChildViewById(view, 2131362454) as ImageView? ?: return@run
            missingId = 2131362455
            val ivAnim2Lock = ViewBindings.findChildViewById(view, 2131362455) as ImageView? ?: return@run
            missingId = 2131362456
            val ivBack = ViewBindings.findChildViewById(view, 2131362456) as ImageView? ?: return@run
            missingId = 2131362457
            val clHeader = ViewBindings.findChildViewById(view, 2131362457) as ConstraintLayout? ?: return@run
            missingId = 2131362471
            val ivThumb = ViewBindings.findChildViewById(view, 2131362471) as ImageView? ?: return@run
            missingId = 2131362501
            val llAnimation = ViewBindings.findChildViewById(view, 2131362501) as LinearLayout? ?: return@run
            missingId = 2131362830
            val rlContent = ViewBindings.findChildViewById(view, 2131362830) as PetLayout? ?: return@run
            missingId = 2131363261
            val tvAnim1 = ViewBindings.findChildViewById(view, 2131363261) as TextView? ?: return@run
            missingId = 2131363264
            val tvAnim1Pl = ViewBindings.findChildViewById(view, 2131363264) as TextView? ?: return@run
            missingId = 2131363265
            val tvAnim2 = ViewBindings.findChildViewById(view, 2131363265) as TextView? ?: return@run
            missingId = 2131363266
            val tvAnim2Pl = ViewBindings.findChildViewById(view, 2131363266) as TextView? ?: return@run
            missingId = 2131363267
            val tvDescription = ViewBindings.findChildViewById(view, 2131363267) as TextView? ?: return@run
            missingId = 2131363272
            val tvMore = ViewBindings.findChildViewById(view, 2131363272) as TextView? ?: return@run
            missingId = 2131363279
            val tvName = ViewBindings.findChildViewById(view, 2131363279) as TextView? ?: return@run
            missingId = 2131363280
            val tvName2 = ViewBindings.findChildViewById(view, 2131363280) as TextView? ?: return@run
            missingId = 2131363281
            val tvName3 = ViewBindings.findChildViewById(view, 2131363281) as TextView? ?: return@run
            missingId = 2131363282
            val tvTitle = ViewBindings.findChildViewById(view, 2131363282) as TextView? ?: return@run

            // A non-local return out of the inline run block: when every view exists, the binding
            // is returned from createBinding and the throw below is never reached.
            return ActivityBuddyDetailBinding(view as ConstraintLayout, btnAdopt, btnHide, btnHint, btnStatus,
                flAd, flAmin1, flAmin2, flNative, ivAnim1, ivAnim1Lock, ivAnim2, ivAnim2Lock, ivBack,
                clHeader, ivThumb, llAnimation, rlContent, tvAnim1, tvAnim1Pl, tvAnim2, tvAnim2Pl,
                tvDescription, tvMore, tvName, tvName2, tvName3, tvTitle)
        }
        // Reached only after a lookup returned null or a view of another type. The resource name
        // of missingId goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only an ACTION_DOWN of the back key is handled here; every other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    // Runs after finish(), so the IAP screen is launched from an activity that is
                    // already closing.
                    showIapIfNeeded()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing firstLoad before bindPetInfo stops a second preview runnable from being posted
        // onto rlContent.
        firstLoad = false
        bindPetInfo()
    }


    override fun onPause() {
        super.onPause()
        // Stops the preview animation while the screen is not in the foreground; onResume restarts
        // it.
        vb.rlContent.stopAnim()
    }

    override fun onResume() {
        super.onResume()
        vb.rlContent.resumeAnim()
        // Logs the native ad trigger and shows the native ad into flNative on every resume, not
        // just the first.
        NativeAds.logTrigger("native_petinfo")

        NativeAds.show(
            "NATIVE_PLACEMENT_ID",
            vb.flNative,
            2131558625,
            2131558743,
            AdConstants.DEFAULT_CALLBACK)

    }

    /**
     * Runs on every start but acts only after a return from overlay settings, when
     * waitingOverlayPermission is true.
     */
    override fun onStart() {
        super.onStart()

        if (waitingOverlayPermission) {
            val action = pendingAction
            if (action == 0) {
                // Re-adopts after the interstitial: it refreshes the full list, then inserts,
                // without the existing-row check that adoptPetIfNew makes. The post-adopt task is
                // scheduled as in the adopt button path.
                showInterstitialThen {
                    activePetViewModel.getAllPet()
                    insertActivePet(this)
                    Handler().postDelayed(PostAdoptTask(this), 800L)
                }
            } else if (action == 1) {
                // Activates the row only when overlay drawing is now granted, and shows a toast
                // otherwise. Below API 23 the whole check is skipped, so nothing happens.
                showInterstitialThen {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            activePetViewModel.activatePet(pet.id)
                        } else showToast(2131886563)
                    }
                }

            }
            // authorizes is the list's toString: "[over_other_apps]" when permission was granted
            // and "[]" when it was not. The event is logged whatever pendingAction was.
            val bundle = Bundle()
            val list = ArrayList<String>()
            if (OverlayPermission.canDrawOverlays(this)) {
                list.add("over_other_apps")
            }
            bundle.putString("authorizes", list.toString())
            Analytics.logEvent("AuthorizeSuccess", bundle)
            // Cleared last, so later onStart calls, such as returning from another app, do not
            // repeat the action or the event.
            waitingOverlayPermission = false
        }
    }

    /**
     * Update display according to [Pet].
     */
    fun bindPetInfo() {
        // The thumbnail skips Glide's memory cache but uses AUTOMATIC disk caching. The animation
        // frames below reuse the same disk strategy.
        val request = Glide.with(this).load(pet.thumb)
        val strategy = DiskCacheStrategy.AUTOMATIC
        request.diskCacheStrategy(strategy).skipMemoryCache(true).into(vb.ivThumb)

        // Loads frame 1 of the "special" and "special2" sequences for this pet id. A null result
        // means that animation does not exist for the pet.
        val special = PetFrames.loadFrame(pet.id.toString(), "special", 1)
        val special2 = PetFrames.loadFrame(pet.id.toString(), "special2", 1)
        // With neither animation present, the whole animation row and tvMore are hidden, and
        // updateAnimationLocks is skipped.
        if (special == null && special2 == null) {
            vb.tvMore.visibility = View.GONE
            vb.llAnimation.visibility = View.GONE
        } else {
            if (special == null) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the other preview
                // stays in its place.
                vb.flAmin1.visibility = View.INVISIBLE
            } else {
                // The extra label is shown only for pet ids above 2. Ids 1 and 2 keep whatever
                // visibility the layout gives it.
                if (pet.id > 2) {
                    vb.tvAnim1Pl.visibility = View.VISIBLE
                }
                Glide.with(this).asBitmap()
                    .load(special)
                    .apply(RequestOptions.diskCacheStrategyOf(strategy))
                    .into(vb.ivAnim1)
            }
            if (special2 == null) {
                vb.flAmin2.visibility = View.INVISIBLE
            } else {
                if (pet.id > 2) {
                    vb.tvAnim2Pl.visibility = View.VISIBLE
                }
                Glide.with(this).asBitmap()
                    .load(special2)
                    .apply(RequestOptions.diskCacheStrategyOf(strategy))
                    .into(vb.ivAnim2)
            }
            updateAnimationLocks()
        }

        vb.tvName.text = getDisplayName()
        vb.tvName2.text = getDisplayName()
        vb.tvName3.text = getDisplayName()
        vb.tvAnim1.text = pet.name
        vb.tvAnim2.text = pet.name
        vb.tvDescription.text = pet.description

        // Only on the first load, a preview ActivePet is built with 1.5 for pet id 2 and 1.0 for
        // every other id. It is queued on rlContent through post and not run inline.
        if (firstLoad) {
            val activePet = ActivePet(
                0,
                pet.id,
                if (pet.id == 2) 1.5 else 1.0,
                type = pet.type
            )
            vb.rlContent.post(PetLayoutRunnable(this, activePet, vb.rlContent))
        }

        // Pet id 8888 swaps the description for the hint button. Every other id shows the
        // description and hides the hint.
        if (pet.id == 8888) {
            vb.tvDescription.visibility = View.INVISIBLE
            vb.btnHint.visibility = View.VISIBLE
        } else {
            vb.tvDescription.visibility = View.VISIBLE
            vb.btnHint.visibility = View.INVISIBLE
        }

    }

    /**
     * Sets the buttons from the pet's active row: no row shows only Adopt, and a row shows Hide
     * and the status button. This copy builds the database with App.instance, while init and
     * adoptPetIfNew use the activity.
     */
    fun updateButtons() {
        val app = App.instance
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    val builder = Room.databaseBuilder(app, AppDatabase::class.java, "pet")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(PetMigration1To2())
                    builder.addMigrations(PetMigration2To3())
                    AppDatabase.instance = builder.build()
                }
            }
        }
        val db = AppDatabase.instance!!
        // The initializer still refers to the pet property, because a Kotlin local is not in scope
        // inside its own initializer. After this line, pet means the active-pet row, which may be
        // null.
        val pet = db.activePetDao().findByPetId(pet.id)

        if (pet == null) {
            ViewExtensions.gone(vb.btnHide)
            ViewExtensions.show(vb.btnAdopt)
            ViewExtensions.gone(vb.btnStatus)
        } else {
            ViewExtensions.show(vb.btnHide)
            ViewExtensions.gone(vb.btnAdopt)
            ViewExtensions.show(vb.btnStatus)
            // A hidden row gets the show label and ShowClickListener; a visible row gets the other
            // label and HideClickListener. The listener is replaced on each call, so only the
            // latest one stays attached.
            if (pet.isHide) {
                vb.btnStatus.setText(2131886562)
                vb.btnStatus.setOnClickListener(ShowClickListener(this, 3))
            } else {
                vb.btnStatus.setText(2131886398)
                vb.btnStatus.setOnClickListener(HideClickListener(this, 3))
            }
        }
    }

    /**
     * Each lock icon follows its own flag: specialLock controls the first preview and special2Lock
     * the second.
     */
    fun updateAnimationLocks() {
        if (pet.specialLock) {
            ViewExtensions.show(vb.ivAnim1Lock)
        } else {
            ViewExtensions.gone(vb.ivAnim1Lock)
        }
        if (pet.special2Lock) {
            ViewExtensions.show(vb.ivAnim2Lock)
        } else {
            ViewExtensions.gone(vb.ivAnim2Lock)
        }
    }

    /**
     * Everything runs inside the interstitial callback. AppPrefs.isAddedBuddy is set even when the
     * row already exists, but the insert happens only when findByPetId returns null, so repeated
     * taps add no second row.
     */
    fun adoptPetIfNew() {
        showInterstitialThen {
            AppPrefs.isAddedBuddy = true
            val activity = this
            if (AppDatabase.instance == null) {
                synchronized(AppDatabase::class) {
                    if (AppDatabase.instance == null) {
                        val builder = Room.databaseBuilder(activity, AppDatabase::class.java, "pet")
                        builder.allowMainThreadQueries()
                        builder.addMigrations(PetMigration1To2())
                        builder.addMigrations(PetMigration2To3())
                        AppDatabase.instance = builder.build()
                    }
                }
            }
            val db = AppDatabase.instance!!
            val dao = db.activePetDao()
            if (dao.findByPetId(pet.id) == null) {
                insertActivePet(this)
            }
        }

    }

    /**
     * VIP users never see it. Others see it on at most three back presses over all sessions,
     * because the counter is saved in AppPrefs: counts 0, 1 and 2 show the screen and increment,
     * and at 3 it stops.
     */
    fun showIapIfNeeded() {
        if (AdEnvironment.isVip()) return
        val prefs = AppPrefs
        val popCnt = prefs.iapShowCount
        if (popCnt < 3) {
            AppPrefs.iapShowCount = popCnt + 1
            val intent = Intent(this, IAPActivity::class.java)
            intent.putExtra("type", "park_Into")
            startActivity(intent)
        }
    }

    /**
     * Every adopt, hide and activate action passes through here with the "inter_pet_info"
     * placement. f runs only inside the callback given to showInterstitial.
     */
    fun showInterstitialThen(f: () -> Unit) {
        InterstitialAds.showInterstitial(this, "inter_pet_info", false) {
            f()
        }
    }

    /**
     * Logs the popup view with type 1. VIP users unlock directly; everyone else gets
     * UnlockPetDialog, whose onUnlock runs the reward flow below.
     */
    fun unlockPet(isSpecial: Boolean) {
        val param = Bundle().apply {
            putInt("type", 1)
        }
        Analytics.logEvent("UnlockPopupView", param)

        if (AdEnvironment.isVip()) {
            unlockAnimation(isSpecial)
        } else {
            val unlockPetDialog = UnlockPetDialog(pet, isSpecial, this@BuddyDetailActivity)
            // The watchAd label lets the nested useFallback block end the whole unlock handler
            // early.
            unlockPetDialog.onUnlock = watchAd@{
                val scene = Bundle()
                scene.putString("scene", "reward_video_petinfo_anime")
                Analytics.logEvent("RewardedVideoADTrigger", scene)

                // A reward ad counts as available when the video ad or the fallback ad is loaded
                val rewardAd = RewardAds.ad
                // The reward ad counts as ready when its video ad is loaded and reports isAdReady.
                // Otherwise it is ready when the fallback ad holds a rewardedInterstitialAd or a rewardedAd.
                // With no shared ad at all it is not ready, and the user gets the
                // "inter_reward_fail" interstitial instead.
                val ready = if (rewardAd != null) {
                    val ad = rewardAd as MediatedRewardAd
                    val videoAd = ad.rewardVideoAd
                    if (videoAd == null || !videoAd.isAdReady) {
                        val fallback = ad.admobLoader
                        !(fallback == null || (fallback.rewardedInterstitialAd == null && fallback.rewardedAd == null))
                    } else {
                        true
                    }
                } else {
                    false
                }

                // Ready path: a RewardedUnlockCallback for this dialog and animation receives the
                // result.
                if (ready) {
                    val activity = this@BuddyDetailActivity
                    val callback = RewardedUnlockCallback(unlockPetDialog, activity, isSpecial)
                    val current = RewardAds.ad
                    if (current == null) {
                        val onLoaded = EmptyCallback
                        if (current == null) {
                            RewardAds.ad = MediatedRewardAd(activity, "REWARD_PLACEMENT_ID", 2131558600)
                        }
                        val created = RewardAds.ad
                        if (created != null) {
                            (created as MediatedRewardAd).load(LoadListenerAdapter(onLoaded))
                        }
                    }
                    val showing = RewardAds.ad
                    if (showing != null) {
                        // The result listener is stored on the ad, so the show tasks and the
                        // failure branches below all report through it, and through
                        // RewardedUnlockCallback in the end.
                        val listener = RewardResultListener(callback)
                        val ad = showing as MediatedRewardAd
                        ad.rewardCallback = listener
                        // Showing needs three things: the config switch (default true), a network
                        // available for this placement, and a quota that is not exhausted. If any
                        // one fails, the else branch reports false through rewardCallback at once.
                        if (AdConfig.getBoolean("f63365f2ee4f34", true) &&
                            AdEnvironment.isNetworkAvailable(ad.placementId) &&
                            !AdQuota.current.isExhausted()
                        ) {
                            val map = hashMapOf<String, Any>("include_network" to "f63365f2ee4f34")
                            // Attaches the include_network map to this placement before any show
                            // call.
                            ATSDK.initPlacementCustomMap(ad.placementId, map)
                            // Returning from useFallback skips to the fallback show below. With
                            // admob allowed, switched on and available for the host, a fallback
                            // holding either ad goes straight there. Otherwise, when
                            // AdConfig.useFallback is off, this block ends the whole watchAd
                            // lambda: it shows the video ad if ready, or reloads and reports
                            // failure.
                            run useFallback@{
                                if (AdEnvironment.canUseAdmob() &&
                                    AdConfig.getBoolean("admob_show", false) &&
                                    AdmobCheck.isAvailable(ad.activity)
                                ) {
                                    val fallback = ad.admobLoader
                                    if (fallback!!.rewardedInterstitialAd != null || fallback.rewardedAd != null) {
                                        return@useFallback
                                    }
                                }
                                if (!AdConfig.useFallback) {
                                    val videoAd = ad.rewardVideoAd
                                    if (videoAd != null && videoAd.isAdReady) {
                                        ad.showLoadingThen(activity, RewardShowListener(ad, "f63365f2ee4f34", activity))
                                        return@watchAd
                                    }
                                    ad.load(null)
                                    listener.onRewardResult(false)
                                    return@watchAd
                                }
                            }
                            // Reached when useFallback exits early through return@useFallback, or
                            // falls through because AdConfig.useFallback is on. The fallback show
                            // task then runs behind showLoadingThen.
                            ad.showLoadingThen(activity, FallbackShowListener(ad, activity, "f63365f2ee4f34"))
                        } else {
                            val resultListener = ad.rewardCallback
                            if (resultListener != null) {
                                (resultListener as RewardResultListener).onRewardResult(false)
                            }
                        }
                    }
                } else {
                    // No reward ad is ready, so the "inter_reward_fail" interstitial runs, and its
                    // callback gets the same dialog and isSpecial flag.
                    val activity = this@BuddyDetailActivity
                    InterstitialAds.showInterstitial(
                        activity,
                        "inter_reward_fail",
                        false,
                        FallbackUnlockCallback(unlockPetDialog, activity, isSpecial)
                    )
                }
            }
            // Shown only after onUnlock is assigned, so the dialog's unlock action always has a
            // handler.
            unlockPetDialog.show()
        }
    }

    /**
     * isSpecial true unlocks the first extra animation through unlockSpecial; false unlocks the
     * second through unlockSpecial2.
     */
    fun unlockAnimation(isSpecial: Boolean) {
        if (isSpecial) {
            petViewModel.unlockSpecial(pet.id)
        } else {
            petViewModel.unlockSpecial2(pet.id)
        }
    }
}
