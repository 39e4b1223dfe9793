/*
 * Shows progress while a DIY pet is generated from the cropped face bitmap, which the crop screen
 * leaves in the companion field before starting this one. init wires four observers, looks up the
 * active pet record with id 8888 and launches generation, storing the job on the view model so
 * onDestroy can cancel it. On loading, the floating pet 8888 is removed from the service. On
 * success at 100, the pet is reloaded, and once an interstitial closes its detail opens. The
 * remembered active record is also reinserted, and the resulting id is added back to the service.
 * A failure shows a popup whose confirm closes the screen.
 */
package com.teltatra.desktoppet.ui.diy

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.ads.InterstitialManager
import app.ads.NativeAdManager
import app.tasks.AdConstants
import com.teltatra.common.base.BaseActivity
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import kotlinx.coroutines.launch
import layoutbinding.LottieSeekBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.click.ActionPopup
import app.prefs.AppPreferences
import app.service.PetServiceController
import analytics.Analytics
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.PetViewModel

class ProcessCropActivity : BaseActivity<LottieSeekBinding>() {

    private val processViewModel: DiyPetViewModel by viewModel()
    private val petViewModel: PetViewModel by viewModel()
    private val activePetViewModel: ActivePetViewModel by viewModel()
    /**
     * Set by handleActive from the lookup in init and reinserted once generation reaches 100.
     */
    private var activePet: ActivePet? = null

    override fun createBinding(): LottieSeekBinding = LottieSeekBinding.inflate(layoutInflater)

    override fun init() {
        Analytics.logEvent("DiyProcessPageView")

        // Pet loads reach handlePet, generation progress reaches handleDiyPetResult, the looked-up
        // record reaches handleActive and an inserted id reaches handleActiveInsert.
        Analytics.observe(this, petViewModel.activePet, ::handlePet)
        Analytics.observe(this, processViewModel.diyPetResult, ::handleDiyPetResult)
        activePetViewModel.queriedPet.observe(this, ::handleActive)
        Analytics.observe(this, activePetViewModel.selectedPetId, ::handleActiveInsert)

        vb.animationView.apply {
            setAnimation("lottie/process.json")
            playAnimation()
        }

        // 没有裁剪结果时使用空白图片
        val bitmap = cropBitmap
            ?: Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // The floating DIY pet, if any, is looked up before it is remade, to be shown again after.
        activePetViewModel.queryById(8888)
        // The job is kept on the view model so onDestroy can cancel generation if the screen goes
        // away mid-run.
        processViewModel.generationJob = processViewModel.viewModelScope.launch {
            processViewModel.generateDiyPet(bitmap)
        }
    }

    companion object {
        const val defaultPetId = 0

        /** The face cut by the crop screen, handed to this screen. */
        @JvmField
        var cropBitmap: Bitmap? = null
    }

    /**
     * Only id 8888 reacts. The detail view opens only after the interstitial closes.
     */
    private fun handlePet(pet: Pet) {
        if (pet.id == 8888)
            InterstitialManager.showInterstitial(this, "inter_diy_process", closeOnClick = false, onClose = {
                DiyPetViewStateDispatcher.openDiyPetDetail(pet, vb.root, this)
            })
    }

    /**
     * Progress starts at 10 on loading. Success values move the bar, with null falling back to 10,
     * and only exactly 100 completes the run; for example, 60 only moves the bar.
     */
    private fun handleDiyPetResult(result: Resource<Int>) {
        when (result) {
            is Resource.Loading -> {
                PetServiceController.removePet(8888)
                activePetViewModel.viewModelScope.launch {
                    activePetViewModel.showPet(8888)
                }
                vb.seekBar.progress = 10
            }

            is Resource.Success -> {
                vb.seekBar.progress = result.data ?: 10
                if (result.data == 100) {
                    Analytics.logEvent("DiyProcessSuccess")
                    petViewModel.loadPetById(8888)
                    activePet?.let { activePetViewModel.insertPet(it) }
                }
            }

            is Resource.Failure -> {
                stopAnimation()
                // The popup is built only while the activity is alive, because showing it on a
                // finishing or destroyed window would fail.
                if (!isDestroyed && !isFinishing) {
                    ActionPopup(this).apply {
                        onConfirm = { finish() }
                        if (!isFinishing) {
                            show()
                            val eventParams = Bundle().apply {
                                putString("error_log", "${result.error}")
                            }
                            Analytics.logEvent("DiyFailPopupView", eventParams)
                        }
                    }
                }
            }
        }
    }

    private fun stopAnimation() {
        vb.animationView.pauseAnimation()
        vb.animationView.cancelAnimation()
    }

    /**
     * Cancels any running generation and records the cancelled flag on every destroy, whether or
     * not generation finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        processViewModel.generationJob?.cancel()
        AppPreferences.diyCancelled = true
        stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_diy_process")
        NativeAdManager.show(
            "YOUR_DIY_PROCESS_NATIVE_PLACEMENT_ID", vb.flNative, R.layout.item_full_ad,
            R.layout.item_full_ad_loading, AdConstants.DEFAULT_CALLBACK
        )
    }

    /**
     * Does not call super, so back presses are ignored while processing runs.
     */
    override fun onBackPressed() {}

    /**
     * A null result means there is no such record, so nothing is remembered or removed. Otherwise
     * the record is kept so it can be inserted again after success.
     */
    private fun handleActive(pet: ActivePet?) {
        if (pet != null) {
            activePet = pet
            activePetViewModel.removePet(pet.petID)
        }
    }

    /**
     * Each inserted id is put back on screen through the pet service.
     */
    private fun handleActiveInsert(id: Int) {
        PetServiceController.addPet(id)
    }
}
