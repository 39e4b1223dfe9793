/*
 * Shows a pet's thumbnail and a progress bar while the view model downloads and unpacks that pet's
 * data, then opens a follow-up screen and closes itself. init loads the image, subscribes
 * handleDownload to the view model's download state, and then starts downloadAndUnzip with the URL
 * from buildUrl and the pet's id. Progress arrives as a Resource<Int>, and only a Success carrying
 * exactly 100 leads to navigation. A Failure shows a popup whose confirm and cancel actions
 * receive this activity. The intent must carry a Pet under EXTRA_PARAM_PET, which createIntent
 * sets.
 */
package com.teltatra.desktoppet.ui.download

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.util.ByteTransformer
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseActivity
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import app.click.IconButtonPopup
import analytics.Analytics
import com.blankj.utilcode.util.ActivityUtils
import pet.ui.download.FinishActivityAction
import pet.ui.download.StartDownloadAction
import layoutbinding.SeekBarBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.DownloadViewModel
import app.util.ServerConfig
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class DownloadActivity : BaseActivity<SeekBarBinding>() {

    val viewModel by viewModel<DownloadViewModel>()
    /**
     * The non-null assertion makes a launch without the pet extra throw on first access, which
     * happens on the first line of init.
     */
    val pet by lazy { intent.getParcelableExtra<Pet>(EXTRA_PARAM_PET)!! }
    /**
     * With no extra, the type is TYPE_START_DETAIL, so the detail screen is opened by default.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, TYPE_START_DETAIL) }

    override fun init() {
        Glide.with(this).load(pet.thumb).into(binding.iconImage)
        Analytics.observe(this, viewModel.downloadState, ::handleDownload)
        viewModel.downloadAndUnzip(buildUrl(pet.dataUrl), pet.id)
    }

    private fun handleDownload(resource: Resource<Int>) {
        when (resource) {
            is Resource.Loading -> {
                // Loading pins the bar at 10 rather than 0.
                binding.seekBar.progress = 10
            }
            is Resource.Success -> {
                // A Success with null data also shows 10; a value such as 55 moves the bar to 55
                // and waits for the next update.
                binding.seekBar.progress = resource.data ?: 10
                // Only exactly 100 counts as done, and any other value just updates the bar.
                if (resource.data == 100) {
                    // A type other than the two constants opens nothing, but the activity still
                    // finishes below.
                    when (type) {
                        TYPE_START_DETAIL -> {
                            startActivity(
                                Intent(
                                    this@DownloadActivity,
                                    BuddyDetailActivity::class.java
                                )
                                    .putExtra(EXTRA_PARAM_PET, pet)
                            )
                        }
                        TYPE_START_DIY -> {
                            ActivityUtils.startActivity(DIYGuideActivity::class.java)
                        }
                    }
                    // Finishing after the next screen starts removes this screen from the back
                    // stack.
                    finish()
                }
            }
            is Resource.Failure -> {
                // Each Failure update builds and shows a new popup.
                IconButtonPopup(this@DownloadActivity).apply {
                    onConfirm = StartDownloadAction(this@DownloadActivity)
                    onCancel = FinishActivityAction(this@DownloadActivity)
                    show()
                }
            }
            else -> {}
        }
    }

    private fun buildUrl(dataUrl: String?): String {
        // If decoding throws, the configured server's base URL is the prefix.
        val last = try {
            val v = ByteTransformer.transform("CRUVERJbTk4FFFZUDRtTDRJVGAxTTwINDhQFBxMODxVPDwQVTg==".toByteArray(Charset.forName("UTF-8")))
            // Every byte is XOR-ed with each character of the key in turn
            for (i in v.indices) {
                for (c in "pet") {
                    v[i] = (c.code.toByte().toInt() xor v[i].toInt()).toByte()
                }
            }
            String(v, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // ServerConfig.baseUrl is used only when decoding throws; otherwise the decoded text is
        // the prefix, and dataUrl is appended as is.
        return (last ?: ServerConfig.baseUrl) + dataUrl
    }

    override fun createBinding(): SeekBarBinding {
        val view = layoutInflater.inflate(R.layout.activity_buddy_download, null, false)
        // id tracks the view being looked up, so the exception below names whichever required view
        // was missing.
        var id = 2131362830
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131362830)
        if (iconImage != null) {
            id = 2131362841
            val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131362841)
            if (seekBar != null) {
                // The root is cast to ConstraintLayout, so the layout's root must be of that type.
                return SeekBarBinding(view as ConstraintLayout, iconImage, seekBar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val EXTRA_PARAM_PET = "params_pet_entity"
        const val EXTRA_TYPE = "type"

        const val TYPE_START_DETAIL = 0
        const val TYPE_START_DIY = 1

        fun createIntent(context: Context, pet: Pet, type: Int): Intent =
            Intent(context, DownloadActivity::class.java)
                .putExtra(EXTRA_PARAM_PET, pet)
                .putExtra(EXTRA_TYPE, type)
    }
}
