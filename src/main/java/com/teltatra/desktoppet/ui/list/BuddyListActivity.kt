/*
 * Shows the user's pets in a two-column grid. Setup runs in init: handlers are attached to the
 * view model's active-pet and pet-list values, click listeners are wired, data loading is started
 * in a coroutine, and the SDK event callback is registered. inflateBinding builds the view binding
 * by looking up each required child view in a fixed order. It throws as soon as one of them is
 * missing. Each onResume asks the view model for all pets again and shows a native ad in the
 * binding's flNative container.
 */
package com.teltatra.desktoppet.ui.list

import app.ads.NativeAdManager
import album.ClickDispatcher
import analytics.Analytics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buddy.callbacks.BuddyListDiyPetHandlerRef
import app.buddy.callbacks.loadData
import app.buddy.callbacks.BuddyListLockAction
import app.buddy.callbacks.BuddyListPetClickHandler
import buddy.BuddyListPetsHandler
import app.buddy.callbacks.PetListAdapter
import app.tasks.AdConstants
import callbacks.SdkEventCallback
import app.click.MissionClickListener
import com.teltatra.common.base.BaseActivity
import config.AdConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import layoutbinding.ActivityBuddyListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.repository.DiyPetRepository
import app.repository.PetRepository
import sdk.api.SdkFacade
import com.teltatra.desktoppet.R
import androidx.viewbinding.ViewBindings
import app.viewmodel.PetViewModel

/**
 * The view model comes from Koin's viewModel delegate. The two repositories come from Koin's
 * inject delegate, which resolves them on first access.
 */
class BuddyListActivity : BaseActivity<ActivityBuddyListBinding>() {
    val viewModel: PetViewModel by viewModel()
    val petRepository: PetRepository by inject()
    val diyPetRepository: DiyPetRepository by inject()
    /**
     * Created on first use in init. The same instance receives the pet and VIP click handlers.
     */
    val adapter by lazy { PetListAdapter() }

    override fun init() {
        Analytics.logEvent("ParkPageView")
        // Two handlers are registered, one for the active pet and one for the full pet list. Each
        // is constructed with this activity.
        Analytics.observe(this, viewModel.activePet, BuddyListDiyPetHandlerRef(this))
        Analytics.observe(this, viewModel.pets, BuddyListPetsHandler(this))
        // Two columns, so the pets are laid out two per row.
        vb.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        vb.recyclerView.setAdapter(adapter)
        // Taps on a pet and taps on a VIP lock go to separate handlers, each built with this
        // activity.
        adapter.onPetClick = BuddyListPetClickHandler(this)
        adapter.onVipClick = BuddyListLockAction(this)
        // The icon and the button each get a listener built from this activity and a fixed integer
        // argument. The image simply closes the screen.
        vb.icon.setOnClickListener(MissionClickListener(this, 2))
        vb.button.setOnClickListener(ClickDispatcher(this, 5))
        vb.image.setOnClickListener { finish() }
        // loadData runs in a coroutine on GlobalScope, so init returns without waiting for it.
        GlobalScope.launch { loadData() }
        // SdkEventCallback.INSTANCE is registered with SdkFacade each time init runs.
        SdkFacade.setCallback(SdkEventCallback.INSTANCE)
    }

    // Inflates the layout and binds every required child view, failing with the missing view's id
    override fun inflateBinding(): ActivityBuddyListBinding {
        val view = layoutInflater.inflate(2131558440, null, false)
        // id is set before each lookup, so when a lookup returns null it still holds that view's
        // id for the error below.
        var id = 2131362239
        // Each lookup runs only if the previous one succeeded. For example, if button and line are
        // found but flNative is not, the chain stops and the exception names flNative's id.
        val button = ViewBindings.findChildViewById(view, 2131362239) as Button?
        if (button != null) {
            id = 2131362331
            val line = ViewBindings.findChildViewById(view, 2131362331) as View?
            if (line != null) {
                id = 2131362387
                val flNative = ViewBindings.findChildViewById(view, 2131362387) as FrameLayout?
                if (flNative != null) {
                    id = R.id.icon
                    val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
                    if (icon != null) {
                        id = 2131362456
                        val image = ViewBindings.findChildViewById(view, 2131362456) as ImageView?
                        if (image != null) {
                            id = 2131362465
                            val badge = ViewBindings.findChildViewById(view, 2131362465) as ImageView?
                            if (badge != null) {
                                id = 2131362788
                                val panel = ViewBindings.findChildViewById(view, 2131362788) as ConstraintLayout?
                                if (panel != null) {
                                    id = 2131362799
                                    val progressBar = ViewBindings.findChildViewById(view, 2131362799) as ProgressBar?
                                    if (progressBar != null) {
                                        id = 2131362834
                                        val recyclerView = ViewBindings.findChildViewById(view, 2131362834) as RecyclerView?
                                        if (recyclerView != null) {
                                            id = 2131363261
                                            val titleText = ViewBindings.findChildViewById(view, 2131363261) as TextView?
                                            if (titleText != null) {
                                                id = 2131363268
                                                val subtitleText = ViewBindings.findChildViewById(view, 2131363268) as TextView?
                                                if (subtitleText != null) {
                                                    id = 2131363309
                                                    val labelText = ViewBindings.findChildViewById(view, 2131363309) as TextView?
                                                    if (labelText != null) {
                                                        // Reached only when all twelve child views were
                                                        // found. The root is cast to ConstraintLayout, and a
                                                        // root of another type would throw
                                                        // ClassCastException here instead.
                                                        return ActivityBuddyListBinding(
                                                            view as ConstraintLayout, button, line, flNative,
                                                            icon, image, badge, panel, progressBar, recyclerView,
                                                            titleText, subtitleText, labelText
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
        // getResourceName turns the id of the first missing view into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on every return to this screen, so both the pet request and the native ad request are
     * repeated each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAllPet()
        // The trigger is logged before show is called, whatever the outcome of the ad request.
        NativeAdManager.logTrigger("native_park")
        val adLayout: Int
        val secondaryAdLayout: Int
        // The stable_native flag picks one of two pairs of layout ids. Both values of a pair are
        // always chosen together.
        if (AdConfig.getBoolean("stable_native")) {
            adLayout = 2131558625
            secondaryAdLayout = 2131558743
        } else {
            adLayout = 2131558622
            secondaryAdLayout = 2131558742
        }
        // The ad goes into flNative, the FrameLayout that inflateBinding requires, and the call
        // passes the shared default callback from AdConstants.
        NativeAdManager.show(
            "YOUR_NATIVE_PLACEMENT_ID",
            vb.flNative,
            adLayout,
            secondaryAdLayout,
            AdConstants.DEFAULT_CALLBACK
        )
    }
}
