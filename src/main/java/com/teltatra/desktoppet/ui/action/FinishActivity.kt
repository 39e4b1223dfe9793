/*
 * Shows the screen that ends a care session for one pet. createBinding inflates the layout and
 * resolves eight required child views, throwing on the first one missing. init looks the pet up in
 * the shared Room database and loads its thumbnail into one of two image views chosen by id. It
 * also wires the previous and next buttons. Each onResume logs a native-ad trigger and requests a
 * native ad inside flNative.
 */
package com.teltatra.desktoppet.ui.action

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdManager
import analytics.Analytics
import care.FinishClickListener
import care.PageClickListener
import app.tasks.AdConstants
import com.bumptech.glide.Glide
import app.view.ViewExtensions
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.data.local.AppDatabase
import layoutbinding.ActivityFinishBinding
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3

class FinishActivity : BaseActivity<ActivityFinishBinding>() {

    /**
     * Falls back to ZERO when the extra is absent, so in practice it is null only when there is no
     * intent.
     */
    private val petId by lazy { intent?.getIntExtra("pet_id", ZERO) }

    companion object {
        const val ZERO = 0
    }

    /**
     * The id variable always holds the id being looked up, so the thrown message names the first
     * missing view.
     */
    override fun createBinding(): ActivityFinishBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        var id = 2131362222
        val prevButton = ViewBindings.findChildViewById<Button>(view, 2131362222)
        if (prevButton != null) {
            id = 2131362231
            val nextButton = ViewBindings.findChildViewById<Button>(view, 2131362231)
            if (nextButton != null) {
                id = 2131362387
                val flNative = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
                if (flNative != null) {
                    id = 2131362459
                    val ivBuddy = ViewBindings.findChildViewById<ImageView>(view, 2131362459)
                    if (ivBuddy != null) {
                        id = 2131362462
                        val ivBuddyNoPadding = ViewBindings.findChildViewById<ImageView>(view, 2131362462)
                        if (ivBuddyNoPadding != null) {
                            id = 2131362464
                            val decorationImage = ViewBindings.findChildViewById<ImageView>(view, 2131362464)
                            if (decorationImage != null) {
                                id = 2131363261
                                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363261)
                                if (titleView != null) {
                                    id = 2131363307
                                    val descriptionView = ViewBindings.findChildViewById<TextView>(view, 2131363307)
                                    if (descriptionView != null) {
                                        return ActivityFinishBinding(
                                            view as ConstraintLayout, prevButton, nextButton, flNative, ivBuddy,
                                            ivBuddyNoPadding, decorationImage, titleView, descriptionView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        Analytics.logEvent("CareFinishPageView")
        // A missing extra reads as 0, which still runs the database query below.
        petId?.let { itPetId ->
            val app = App.instance
            // Build the shared database on first use
            if (AppDatabase.instance == null) {
                // Same double-checked initialisation as in CareActivity. The second check inside
                // the lock keeps racing threads from building two databases.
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
            val pet = db.petDao().getById(itPetId)
            // With no matching row, neither image view is touched and both keep their layout
            // defaults.
            pet?.let { itPet ->
                if ((petId ?: 0) > 2) {
                    ViewExtensions.show(binding.ivBuddyNoPadding)
                    ViewExtensions.gone(binding.ivBuddy)
                    Glide.with(this).load(itPet.thumb).into(binding.ivBuddyNoPadding)
                } else {
                    ViewExtensions.gone(binding.ivBuddyNoPadding)
                    ViewExtensions.show(binding.ivBuddy)
                    Glide.with(this).load(itPet.thumb).into(binding.ivBuddy)
                }
            }
        }
        // The buttons are wired whether or not a pet was found.
        binding.prevButton.setOnClickListener(PageClickListener(this, 0))
        binding.nextButton.setOnClickListener(FinishClickListener(this, 0))
    }

    /**
     * Runs on every return to the foreground, so the trigger is logged and an ad requested each
     * time, not once per launch.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_care_finish")
        NativeAdManager.show("YOUR_NATIVE_PLACEMENT_ID", binding.flNative, 2131558625, 2131558743, AdConstants.DEFAULT_CALLBACK)
    }
}
