/*
 * Shows an image in a CropToView and wires cancel and confirm buttons to listener objects. The
 * image comes from the "image_path" extra: a non-empty path is decoded from its file on the main
 * thread. With no path, it falls back to the thumb of the pet with id 1 from the Room database,
 * fetched by Glide on a background thread and posted back to the view. Callers either use start or
 * put the same extra themselves, as AlbumActivity does; onStart draws the layout behind a
 * transparent status bar and onResume shows a native ad.
 */
package com.teltatra.desktoppet.ui.diy

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room
import androidx.viewbinding.ViewBindings

import app.ads.NativeAdManager
import app.tasks.AdConstants
import com.bumptech.glide.Glide

import app.click.CropClickListener
import app.click.CropSaveClickListener

import com.airbnb.lottie.LottieAnimationView
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.widget.CropToView

import layoutbinding.CropBinding

import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3

import analytics.Analytics

class CropImageActivity : BaseActivity<CropBinding>() {
    // Path of the image to crop, passed in by the caller
    val imagePath by lazy {
        // Read once on first access; null when the extra is absent.
        intent?.getStringExtra("image_path")
    }

    override fun init() {
        Analytics.logEvent("DiyCopePageView")
        // A missing or empty path takes the database fallback.
        if (imagePath.isNullOrEmpty()) {
            val app = App.instance
            // Creates the shared database on first use
            if (AppDatabase.instance == null) {
                // The second null check inside the lock keeps two threads that both saw null from
                // building two databases.
                synchronized(AppDatabase::class) {
                    if (AppDatabase.instance == null) {
                        val builder = Room.databaseBuilder(app, AppDatabase::class.java, "pet")
                        // getPetById below runs on the main thread, which Room allows only with
                        // this setting.
                        builder.allowMainThreadQueries()
                        // Migrations 1→2 and 2→3 let an older "pet" database open without losing
                        // its data.
                        builder.addMigrations(PetMigration1To2())
                        builder.addMigrations(PetMigration2To3())
                        AppDatabase.instance = builder.build()
                    }
                }
            }
            val appDatabase = AppDatabase.instance!!
            // The result may be null; pet?.thumb then passes null to Glide.
            val pet = appDatabase.petDao().getPetById(1)
            // Glide's blocking fetch of the pet's picture needs a thread of its own.
            Thread {
                // submit().get() blocks until the bitmap is ready. runCatching turns any failure
                // into null, and then the view simply gets no bitmap.
                runCatching { Glide.with(this).asBitmap().load(pet?.thumb).submit().get() }.getOrNull()?.let { image ->
                    runOnUiThread {
                        vb.cropView.bitmap = image
                        vb.cropView.invalidate()
                    }
                }
            }.start()
        } else {
            val cropView = vb.cropView
            // The path is non-empty here; the elvis only satisfies the nullable type.
            val path = imagePath ?: ""
            cropView.imagePath = path
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null is
            // assigned as is.
            cropView.bitmap = BitmapFactory.decodeFile(path)
            cropView.invalidate()
        }

        vb.cancelButton.setOnClickListener(CropClickListener(this, 2))
        vb.confirmButton.setOnClickListener(CropSaveClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The layout flags let content extend under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor to apply.
        window.apply {
            decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * As in AlbumActivity, id always names the view being looked up, so the exception reports the
     * first of the nine required child views that is missing.
     */
    override fun createBinding(): CropBinding {
        val view = layoutInflater.inflate(2131558430, null, false)
        var id = 2131361928
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361928)
        if (animationView != null) {
            id = 2131362223
            val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362223)
            if (firstButton != null) {
                id = 2131362226
                val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362226)
                if (secondButton != null) {
                    id = 2131362305
                    val cropView = ViewBindings.findChildViewById<CropToView>(view, 2131362305)
                    if (cropView != null) {
                        id = 2131362387
                        val flNative = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
                        if (flNative != null) {
                            id = 2131362477
                            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362477)
                            if (imageView != null) {
                                id = 2131362787
                                val controlLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362787)
                                if (controlLayout != null) {
                                    id = 2131362841
                                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131362841)
                                    if (seekBar != null) {
                                        id = 2131363261
                                        val textView = ViewBindings.findChildViewById<TextView>(view, 2131363261)
                                        if (textView != null) {
                                            return CropBinding(view as ConstraintLayout, animationView, firstButton,
                                                    secondButton, cropView, flNative, imageView, controlLayout,
                                                    seekBar, textView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A native ad is requested into flNative on every resume.
     */
    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_diy_cope")
        NativeAdManager.show("YOUR_CROP_NATIVE_PLACEMENT_ID", vb.flNative, R.layout.ad_native_normal_layout,
                R.layout.ad_native_default_layout, AdConstants.DEFAULT_CALLBACK)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, path: String) {
            Intent(context, CropImageActivity::class.java).apply {
                putExtra("image_path", path)
                context.startActivity(this)
            }
        }
    }
}
