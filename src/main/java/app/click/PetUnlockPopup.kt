/*
 * Previews a pet and, depending on which of the pet's two lock flags applies, shows either the
 * full layout or a cut-down one with a larger pet area. isPrimaryLock picks between
 * pet.specialLock and pet.special2Lock. When the chosen flag is false, setupListeners hides the
 * caption, the unlock button and the right container, and resizeIcon enlarges leftContainer;
 * otherwise the pet view goes into rightContainer. Both paths hand the work of adding the pet view
 * to a PetViewAdder run through post, so it runs later from the view's message queue rather than
 * during setup.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import com.teltatra.desktoppet.data.entity.Pet
import album.ClickDispatcher
import layoutbinding.PreviewBinding
import analytics.Analytics
import com.teltatra.desktoppet.R

class PetUnlockPopup(
    @JvmField
    val pet: Pet,
    val isPrimaryLock: Boolean,
    val hostContext: Context
) : BasePopup(hostContext) {

    @JvmField
    var onUnlock: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_pet_unlock, null, false)
        var id = R.id.iv_top
        val previewImage = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_top)
        if (previewImage != null) {
            id = R.id.btn_unlock
            val closeButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_unlock)
            if (closeButton != null) {
                id = R.id.fl_pet
                val leftContainer = ViewBindings.findChildViewById<FrameLayout>(v, R.id.fl_pet)
                if (leftContainer != null) {
                    id = R.id.icon
                    val rightContainer = ViewBindings.findChildViewById<FrameLayout>(v, R.id.icon)
                    if (rightContainer != null) {
                        id = R.id.iv_close
                        val loading = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_close)
                        if (loading != null) {
                            // root is passed twice to PreviewBinding, once as its root and once as
                            // a further view field, so both refer to the same ConstraintLayout.
                            val root = v as ConstraintLayout
                            id = R.id.tv_dialog_title
                            val captionText = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                            if (captionText != null) {
                                return PreviewBinding(root, previewImage, closeButton, leftContainer, rightContainer, loading, root, captionText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val vb = binding as PreviewBinding
        // Trace: isPrimaryLock true with specialLock false hides three views and enlarges
        // leftContainer; isPrimaryLock false with special2Lock true leaves everything visible and
        // posts the pet view into rightContainer.
        if (isPrimaryLock) {
            if (!pet.specialLock) {
                hideContent(vb)
                resizeIcon(isPrimaryLock)
            } else {
                vb.rightContainer.post(PetViewAdder(this, isPrimaryLock))
            }
        } else {
            if (!pet.special2Lock) {
                hideContent(vb)
                resizeIcon(isPrimaryLock)
            } else {
                vb.rightContainer.post(PetViewAdder(this, isPrimaryLock))
            }
        }

        // Listeners are attached on both paths; when closeButton has been set to GONE, its
        // listener stays in place but the view is not shown.
        vb.closeButton.setOnClickListener(MissionClickListener(this, 0))
        vb.previewImage.setOnClickListener(ClickDispatcher(this, 2))
    }

    private fun hideContent(vb: PreviewBinding) {
        vb.captionText.visibility    = View.GONE
        vb.closeButton.visibility    = View.GONE
        vb.rightContainer.visibility = View.GONE
    }

    /**
     * Builds a Bundle with ad_type and type keys and logs it as UnlockPopupClick; for example,
     * trackUnlock(1, "reward") logs type 1 and ad_type reward.
     */
    fun trackUnlock(type: Int, adType: String) {
        val params = Bundle()
        params.putString("ad_type", adType)
        params.putInt("type", type)
        Analytics.logEvent("UnlockPopupClick", params)
    }

    /**
     * Sets leftContainer's layout params to 512 by 512, which are pixels for LayoutParams, then
     * posts the PetViewAdder after the change. The parameter shadows the property of the same
     * name, so the caller decides which lock the adder is told about.
     */
    fun resizeIcon(isPrimaryLock: Boolean) {
        (binding as PreviewBinding).leftContainer.layoutParams.width  = 512
        (binding as PreviewBinding).leftContainer.layoutParams.height = 512
        (binding as PreviewBinding).leftContainer.post(PetViewAdder(this, isPrimaryLock))
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
