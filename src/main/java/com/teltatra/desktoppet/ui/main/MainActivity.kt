/*
 * Runs the app's main screen for desktop pets. inflateBinding builds the view binding by hand,
 * then init starts a flexible in-app update check, registers four PetLayout slots with the layout
 * view model, wires the clicks and the bottom sheet, and routes the active-pet view model's events
 * to handlers. Tapping a slot opens a bottom sheet for that slot's pet, and selectPet records it
 * in currentPetId, which the sheet's hide, show and remove actions act on. When needsAuthCheck is
 * set, the next onStart activates that pet if the overlay permission was granted and logs the
 * permissions it finds. onResume reloads the pets, resumes the slots and shows the native ad, and
 * onPause pauses the slots.
 */
package com.teltatra.desktoppet.ui.main

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltatra.common.base.BaseActivity
import com.teltatra.common.utils.UpdateUtil
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.ui.iap.IAPActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.widget.FitBottomImageView
import album.ClickDispatcher as SettingClickListener
import app.ads.NativeAdManager
import app.tasks.AdConstants
import app.click.RatingDialog
import adcore.AdManager as ProStatus
import config.AdConfig as RemoteConfig
import analytics.Analytics
import app.click.MissionClickListener as FourthSlotClickListener
import app.click.PopupClickListener as IapClickListener
import app.click.PermissionClickListener as PollClickListener
import app.click.DismissClickListener as ThirdSlotClickListener
import layoutbinding.ActivityMainBinding
import layoutbinding.SingleButtonBinding
import app.click.RenamePopup
import app.service.RateUsHelper
import app.ui.main.HandleActivePetAction as ChangeToListObserver
import app.ui.main.HidePetAfterInterstitialAction
import app.ui.main.RemovePetAfterInterstitialAction
import app.ui.main.HandleHideAction
import app.ui.main.HandleRemoveAction
import app.ui.main.HandleShowAction
import app.ui.main.HandleHideAction as HidePetObserver
import app.ui.main.BottomSheetStateCallback as MainSheetCallback
import app.ui.main.RequestOverlayPermissionAction
import app.ui.main.OpenBuddyListAction
import app.ui.main.HandleShowAction as ShowPetObserver
import app.prefs.AppPreferences
import app.service.PetServiceController
import app.ui.main.TextUpdateAction
import permission.PermissionHelper as OverlayUtil
import util.UpdateStateListener
import app.viewmodel.ActivePetViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel.PetLayoutViewModel
import app.viewmodel.PetViewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Declared with "=" rather than "by", so the field holds the Lazy itself and must be read
     * through .value; that value is a nullable Boolean, null when intent is null.
     */
    private val popInfoFlag = lazy { intent?.getBooleanExtra("is_pop_info", false) }
    /**
     * Each view model is resolved through Koin on first access; the synchronized lazy makes that
     * first resolution happen once, even if two threads reach it together.
     */
    val petListViewModel: PetLayoutViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    val petViewModel: PetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    val mainViewModel: ActivePetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    /**
     * When true, the next onStart activates currentPetId if overlays are allowed, logs
     * AuthorizeSuccess and clears the flag again.
     */
    var needsAuthCheck: Boolean = false
    /**
     * Id of the pet shown in the bottom sheet. It stays 0 until selectPet finds a pet, and both
     * tvShowEdit and onStart pass it to activatePet.
     */
    var currentPetId: Int = 0

    // Binds the inflated layout's views; a missing view ends in a NullPointerException naming its ID.
    override fun inflateBinding(): ActivityMainBinding {
        // Inflated with no parent and without attaching, so the root stands alone; it becomes the
        // binding root and is cast to CoordinatorLayout when the binding is built.
        val rootView = layoutInflater.inflate(2131558441, null, false)
        // Set before each lookup, so when a lookup fails and leaves the block, missingId still
        // holds the ID that was not found, and the throw after the block reports it.
        var missingId = 2131362211
        // The labelled run lets any failed lookup jump past the binding to the throw; only a full
        // set of views reaches the return inside.
        run bind@{
            val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362211) ?: return@bind
            missingId = 2131362219
            val bsCancel = ViewBindings.findChildViewById<View>(rootView, 2131362219) ?: return@bind
            missingId = 2131362232
            val btnIap = ViewBindings.findChildViewById<ImageView>(rootView, 2131362232) ?: return@bind
            missingId = 2131362234
            val btnFeedback = ViewBindings.findChildViewById<ImageView>(rootView, 2131362234) ?: return@bind
            missingId = 2131362241
            val ivSetting = ViewBindings.findChildViewById<ImageView>(rootView, 2131362241) ?: return@bind
            missingId = 2131362274
            val clHeader = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362274) ?: return@bind
            missingId = 2131362387
            val flNative = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362387) ?: return@bind
            missingId = 2131362458
            val ivPet = ViewBindings.findChildViewById<ImageView>(rootView, 2131362458) ?: return@bind
            missingId = 2131362461
            val ivBackground = ViewBindings.findChildViewById<FitBottomImageView>(rootView, 2131362461) ?: return@bind
            missingId = 2131362467
            val ivItem1 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362467) ?: return@bind
            missingId = 2131362468
            val ivItem2 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362468) ?: return@bind
            missingId = 2131362469
            val ivItem3 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362469) ?: return@bind
            missingId = 2131362470
            val ivItem4 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362470) ?: return@bind
            missingId = 2131362479
            val ivItem5 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362479) ?: return@bind
            missingId = 2131362786
            // The poll view is a nested layout. Its two children are looked up inside it and fail
            // at once with their own IDs, without going through missingId.
            val pollView = ViewBindings.findChildViewById<View>(rootView, 2131362786) ?: return@bind
            val pollButton = ViewBindings.findChildViewById<Button>(pollView, 2131362238)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(pollView.resources.getResourceName(2131362238))
                )
            val pollIcon = ViewBindings.findChildViewById<ImageView>(pollView, 2131362830)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(pollView.resources.getResourceName(2131362830))
                )
            // pollView must be a ConstraintLayout here, or the cast throws ClassCastException.
            val btnPoll = SingleButtonBinding(pollView as ConstraintLayout, pollButton, pollIcon)
            missingId = 2131362803
            val plContent = ViewBindings.findChildViewById<PetLayout>(rootView, 2131362803) ?: return@bind
            missingId = 2131362804
            val plContent1 = ViewBindings.findChildViewById<PetLayout>(rootView, 2131362804) ?: return@bind
            missingId = 2131362805
            val plContent2 = ViewBindings.findChildViewById<PetLayout>(rootView, 2131362805) ?: return@bind
            missingId = 2131362806
            val plContent3 = ViewBindings.findChildViewById<PetLayout>(rootView, 2131362806) ?: return@bind
            missingId = 2131363261
            val tvHideEdit = ViewBindings.findChildViewById<TextView>(rootView, 2131363261) ?: return@bind
            missingId = 2131363276
            val tvUserId = ViewBindings.findChildViewById<TextView>(rootView, 2131363276) ?: return@bind
            missingId = 2131363278
            val tvName = ViewBindings.findChildViewById<TextView>(rootView, 2131363278) ?: return@bind
            missingId = 2131363283
            val tvPro = ViewBindings.findChildViewById<TextView>(rootView, 2131363283) ?: return@bind
            missingId = 2131363286
            val tvRemoveEdit = ViewBindings.findChildViewById<TextView>(rootView, 2131363286) ?: return@bind
            missingId = 2131363289
            val tvShowEdit = ViewBindings.findChildViewById<TextView>(rootView, 2131363289) ?: return@bind
            missingId = 2131363295
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, 2131363295) ?: return@bind
            missingId = 2131363297
            val tvSubtitle = ViewBindings.findChildViewById<TextView>(rootView, 2131363297) ?: return@bind
            missingId = 2131363298
            val tvTip = ViewBindings.findChildViewById<TextView>(rootView, 2131363298) ?: return@bind
            // The arguments must follow ActivityMainBinding's constructor order, because most of
            // them share a type and a swap would still compile.
            return ActivityMainBinding(
                rootView as CoordinatorLayout, bottomSheet, bsCancel, btnIap, btnFeedback, ivSetting,
                clHeader, flNative, ivPet, ivBackground, ivItem1, ivItem2, ivItem3, ivItem4, ivItem5,
                btnPoll, plContent, plContent1, plContent2, plContent3, tvHideEdit, tvUserId, tvName,
                tvPro, tvRemoveEdit, tvShowEdit, tvTitle, tvSubtitle, tvTip
            )
        }
        // Reached only when one of the lookups in the block returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId))
        )
    }

    override fun init() {
        // 初始化 AppUpdateManager
        UpdateUtil.mActivity = this
        lifecycle.addObserver(UpdateUtil)
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        UpdateUtil.mAppUpdateManager = appUpdateManager
        // The info request is an asynchronous Task, so the success listener runs later, after init
        // has returned.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            // An update the store offers is downloaded in the background; UpdateStateListener
            // installs it once it is there.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Passing this activity makes the flow report back to onActivityResult under
                // UPDATE_REQUEST_CODE.
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE)
            }
        }
        // UpdateStateListener is used as one shared instance. It is stored in UpdateUtil and
        // registered on the same manager that starts the flow, so it receives that flow's
        // install-state updates.
        val installListener = UpdateStateListener
        UpdateUtil.mInstallListener = installListener
        UpdateUtil.mAppUpdateManager?.registerListener(installListener)
        // The order of these adds sets the slot index that selectPet(position) reads: plContent is
        // index 0 and plContent3 is index 3.
        petListViewModel.layouts.add(vb.plContent)
        petListViewModel.layouts.add(vb.plContent1)
        petListViewModel.layouts.add(vb.plContent2)
        petListViewModel.layouts.add(vb.plContent3)
        onClick()
        setupBottomSheet()
        // Each view-model event is handed to a handler class that receives this activity, so the
        // handlers can use its views and methods.
        Analytics.observe(this, mainViewModel.changeToList, ChangeToListObserver(this))
        Analytics.observe(this, mainViewModel.hidePetEvent, HidePetObserver(this))
        Analytics.observe(this, mainViewModel.showPetEvent, ShowPetObserver(this))
        // A removed pet leaves the service and its slot.
        Analytics.observe(this, mainViewModel.activePetStateLiveData, HandleRemoveAction(this))
        // A fresh RequestOverlayPermissionAction is built and invoked on every emission.
        Analytics.observe(this, mainViewModel.requestOverlayPermission) { RequestOverlayPermissionAction(this)() }

        PetServiceController.startServiceIfStopped()

        // Caps the automatic purchase screen at three launches. The count lives in AppPreferences
        // and is checked before it is raised: a stored 2 passes and becomes 3, and the next launch
        // fails the check. The remote switch_iap flag is also required and counts as false when it
        // has no value.
        if (AppPreferences.iapShowCount < 3
            && RemoteConfig.getBoolean("switch_iap", false)
        ) {
            val iapShowCount: Int = AppPreferences.iapShowCount
            AppPreferences.iapShowCount = iapShowCount + 1
            val intent = Intent(this, IAPActivity::class.java)
            // The type "main_auto" marks this automatic opening, as distinct from the button,
            // which goes through IapClickListener.
            intent.putExtra("type", "main_auto")
            startActivity(intent)
        }

    }

    /**
     * Runs on every return to the screen, so the pet list, the slot animations, the user id and
     * the ad are refreshed each time and not just once.
     */
    override fun onResume() {
        super.onResume()

        fetchPetData()
        petListViewModel.layouts.forEach { it.resume() }
        vb.tvUserId.text = AppPreferences.userId
        // Pro users see neither the purchase button nor the Pro label; any other user sees both
        // again, even if they were hidden before.
        if (ProStatus.isPro()) {
            vb.btnIap.visibility = View.GONE
            vb.tvPro.visibility = View.GONE
        } else {
            vb.btnIap.visibility = View.VISIBLE
            vb.tvPro.visibility = View.VISIBLE
        }
        // The trigger is logged before the ad is shown into flNative, with two layout resources
        // passed to the ad manager.
        NativeAdManager.logTrigger("native_main")
        NativeAdManager.show("NATIVE_PLACEMENT_ID", vb.flNative, 2131558625, 2131558743, AdConstants.DEFAULT_CALLBACK)
    }

    override fun onPause() {
        super.onPause()
        // Counterpart to the resume loop in onResume, applied to the same four registered slots.
        petListViewModel.layouts.forEach { it.pause() }
    }

    override fun onStart() {
        super.onStart()
        if (needsAuthCheck) {
            // Below Android M this branch is skipped, so no pet is activated here, although the
            // analytics below still run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    mainViewModel.activatePet(currentPetId)
                } else {
                    // Still no permission after returning from the settings, so the pet stays
                    // inactive and the user sees a message.
                    showToast(2131886563)
                }
            }
            val bundle = Bundle()

            val authorizes = mutableListOf<String>()

            if (OverlayUtil.canDrawOverlays(this)) {
                authorizes.add("over_other_apps")
            }

            // The list is sent as its toString form, "[over_other_apps]" when the permission is
            // granted and "[]" when it is not.
            bundle.putString("authorizes", authorizes.toString())
            Analytics.logEvent("AuthorizeSuccess", bundle)
            // The round trip is over: later starts must not show the pet or log again.
            needsAuthCheck = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 comes from openBuddyList. Coming back from the buddy list sends the
        // refresh action to the pet service, and all other codes are ignored here.
        when (requestCode) {
            2 -> {
                PetServiceController.sendToService(PetServiceController.createServiceIntent().setAction("com.teltatra.desktoppet.refresh"))
            }
        }
    }

    /**
     * Back first closes an expanded bottom sheet; the default back handling runs only when the
     * sheet is not expanded.
     */
    override fun onBackPressed() {
        vb.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                hideBottomSheet(bottomSheetBehavior)
            } else {
                super.onBackPressed()
            }
        }
    }

    fun fetchPetData() {
        // Public so the observed actions and onResume can reload the pets through the view model.
        mainViewModel.getAllPet()
    }

    private fun onClick() {
        vb.apply {
            btnFeedback.setOnClickListener {
                // The rating helper is opened only when the dialog reports a submitted rating,
                // with true as its second argument.
                RatingDialog(this@MainActivity).apply { onRatingSubmit = { RateUsHelper.openRating(this@MainActivity, true) } }.show()
            }
            pageEmpty.button.setOnClickListener(PollClickListener(this@MainActivity, 4))
            ivEmpty.setOnClickListener { OpenBuddyListAction(this@MainActivity)() }
            // The integer arguments are passed through unchanged to each listener's constructor.
            btnIap.setOnClickListener(IapClickListener(this@MainActivity, 4))
            ivSetting.setOnClickListener(SettingClickListener(this@MainActivity, 6))
        }
    }

    private fun setupBottomSheet() {

        vb.apply {
            // Slots 0 and 1 log the popup view and call selectPet themselves, while slots 2 and 3
            // use listener classes that receive the slot index. Hide and remove receive the
            // behavior so they can close the sheet.
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.addBottomSheetCallback(MainSheetCallback(this@MainActivity))
            bsCancel.setOnClickListener { hideBottomSheet(bottomSheetBehavior) }
            plContent.setOnClickListener { logPetTablePopupView(); selectPet(0) }
            plContent1.setOnClickListener { logPetTablePopupView(); selectPet(1) }
            plContent2.setOnClickListener(ThirdSlotClickListener(this@MainActivity, 2))
            plContent3.setOnClickListener(FourthSlotClickListener(this@MainActivity, 3))
            tvName.setOnClickListener {
                // The popup opens with the current name, and TextUpdateAction receives tvName so a
                // confirmed name can be written back to it.
                RenamePopup(this@MainActivity, tvName.text.toString())
                    .apply { onNameConfirmed = TextUpdateAction(this@MainActivity, tvName) }.show()
            }
            tvHideEdit.setOnClickListener {
                logPetTablePopupClick(1)
                HidePetAfterInterstitialAction(this@MainActivity, bottomSheetBehavior)()
            }
            tvShowEdit.setOnClickListener {
                logPetTablePopupClick(2)
                // Without the overlay permission the round trip to the settings shows the pet
                // in onStart.
                if (OverlayUtil.canDrawOverlays(this@MainActivity)) mainViewModel.activatePet(currentPetId)
                else RequestOverlayPermissionAction(this@MainActivity)()
                // The sheet closes in both branches, including while the user is sent off to grant
                // the permission.
                hideBottomSheet(bottomSheetBehavior)
            }
            tvRemoveEdit.setOnClickListener {
                logPetTablePopupClick(3)
                RemovePetAfterInterstitialAction(this@MainActivity, bottomSheetBehavior)()
            }
        }
    }

    /**
     * INVISIBLE keeps bsCancel's layout space; selectPet makes it VISIBLE again when it opens the
     * sheet.
     */
    fun hideBottomSheet(bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>) {
        vb.bsCancel.visibility = View.INVISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun logMainPageClick(button: String) {
        val bundle = Bundle()
        bundle.putString("button", button)
        Analytics.logEvent("MainPageClick", bundle)
    }

    /**
     * Button codes come from setupBottomSheet: 1 is hide, 2 is show and 3 is remove. The pet name
     * is read from tvName, so it is the name of the pet last selected.
     */
    fun logPetTablePopupClick(button: Int) {
        val bundle = Bundle()
        bundle.putString("pet_name", vb.tvName.text.toString())
        bundle.putInt("button", button)
        Analytics.logEvent("PetTablePopupClick", bundle)
    }

    /**
     * Logs two events: a MainPageClick with "pet_table" and a PetTablePopupView with the current
     * name.
     */
    fun logPetTablePopupView() {
        logMainPageClick("pet_table")
        val bundle = Bundle()
        bundle.putString("pet_name", vb.tvName.text.toString())
        Analytics.logEvent("PetTablePopupView", bundle)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against this context's theme.
     */
    fun applyStatusBarColor(@ColorRes colorResId: Int) {
        val color = ContextCompat.getColor(this, colorResId)
        window.statusBarColor = color
    }

    /**
     * Toggles the sheet: an expanded sheet is closed and any other state is expanded. The pet is
     * loaded after the toggle in both cases.
     */
    fun selectPet(position: Int) {
        vb.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                hideBottomSheet(bottomSheetBehavior)
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bsCancel.visibility = View.VISIBLE
            }
        }
        // Bounds check against the number of pets: with petCount 2, position 2 returns after the
        // toggle and leaves the sheet's contents as they were. An empty slot with a null petId
        // returns the same way.
        if (petListViewModel.petCount <= position) return
        val petId = petListViewModel.layouts[position].petId ?: return
        val pet = AppDatabase.getInstance(this).petDao().findById(petId) ?: return
        val activePet = AppDatabase.getInstance(this).activePetDao().findByPetId(petId)
        // Glide is not started for an activity that is destroyed or finishing.
        if (!isDestroyed && !isFinishing) {
            // Thumbnails of pets with ids above 2 load as they are; ids up to 2 are center-cropped
            // into ivPet.
            if (petId > 2) {
                Glide.with(this).load(pet.thumb).into(vb.ivPet)
            } else {
                val thumbRequest = Glide.with(this).load(pet.thumb)
                thumbRequest.centerCrop().into(vb.ivPet)
            }
        }
        // A non-empty local name wins over the stored name.
        vb.tvName.text =
            if (pet.localName.isNullOrEmpty()) pet.name else pet.localName
        // Set only once the pet has been found, so each early return keeps the previous
        // currentPetId.
        currentPetId = pet.id
        // Without an active-pet record the edit buttons keep their last visibility.
        activePet?.let { updateEditButtons(it.isHide) }
    }

    fun updateEditButtons(hidden: Boolean) {
        vb.apply {
            // Exactly one of show and hide is visible at a time, and INVISIBLE keeps the hidden
            // one's space in the layout.
            if (hidden) {
                tvShowEdit.visibility = View.VISIBLE
                tvHideEdit.visibility = View.INVISIBLE
            } else {
                tvShowEdit.visibility = View.INVISIBLE
                tvHideEdit.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        @JvmStatic
        fun openBuddyList(activity: MainActivity) {
            // The intent names the component explicitly from this package. Request code 2 matches
            // the branch in onActivityResult, so returning from the list refreshes the service.
            // @JvmStatic exposes this as a static method to Java callers.
            val packageName = activity.getPackageName()
            val className = BuddyListActivity::class.java.getName()
            val intent = Intent()
            intent.setComponent(ComponentName(packageName, className))
            ActivityUtils.startActivityForResult(activity, intent, 2)
        }

        const val DEFAULT_INDEX = 0

        /** Request code of the in-app update flow. */
        private const val UPDATE_REQUEST_CODE = 7
    }
}
