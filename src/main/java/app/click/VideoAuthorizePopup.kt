/*
 * Plays a guide video from the app's raw resources while offering go and cancel buttons, and logs
 * which authorizations are already in place when the popup appears. createBinding resolves both
 * buttons, both text views and a VideoView into a VideoPlayerBinding. setupListeners points the
 * VideoView at the raw resource, starts it, installs a prepared listener, then wires the buttons.
 * dismiss suspends playback before the base dismiss runs, and show logs AuthorizeDialogView after
 * the base show.
 */
package app.click

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BasePopup
import layoutbinding.VideoPlayerBinding
import analytics.Analytics
import permission.PermissionHelper
import com.teltatra.desktoppet.R

class VideoAuthorizePopup(context: Context) : BasePopup(context) {

    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.dialog_video_authorize, null, false)
        var id = R.id.btn_cancel
        val backButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_cancel)
        if (backButton != null) {
            id = R.id.btn_go
            val nextButton = ViewBindings.findChildViewById<Button>(v, R.id.btn_go)
            if (nextButton != null) {
                id = R.id.tv_dialog_title
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                if (dialogTitle != null) {
                    id = R.id.tv_dialog_content
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                    if (dialogSubtitle != null) {
                        id = R.id.video_view
                        val videoView = ViewBindings.findChildViewById<VideoView>(v, R.id.video_view)
                        if (videoView != null) {
                            return VideoPlayerBinding(v as ConstraintLayout, backButton, nextButton, dialogTitle, dialogSubtitle, videoView)
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val b = binding as VideoPlayerBinding
        val uri = Uri.parse("android.resource://${context?.packageName}/${R.raw.authorize_guide}")
        b.videoView.setVideoURI(uri)
        b.videoView.start()
        b.videoView.setOnPreparedListener(LoopingPreparedListener.INSTANCE)
        b.nextButton.setOnClickListener(CropClickListener(this, 1))
        b.backButton.setOnClickListener(CropSaveClickListener(this, 0))
    }



    override fun dismiss() {
        // suspend is wrapped so that an exception from the VideoView is only printed and
        // super.dismiss still runs, letting the popup close.
        try {
            (binding as VideoPlayerBinding).videoView.suspend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.dismiss()
    }

    override fun show() {
        super.show()
        val params = Bundle()
        // Starts empty and gains over_other_apps only when the overlay check passes, so the logged
        // string is either "[over_other_apps]" or "[]".
        val authorizes = mutableListOf<String>()

        if(PermissionHelper.canDrawOverlays(context)){
            authorizes.add("over_other_apps")
        }

        params.putString("authorizes",authorizes.toString())
        Analytics.logEvent("AuthorizeDialogView", params)
    }

    companion object {
        const val INITIAL_STATE = 0
    }


}
