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

class VideoAuthorizePopup(context: Context) : BasePopup(context) {

    @JvmField
    var onDismiss: (() -> Unit)? = null

    /**
     * Checks all five required children in turn. `id` always holds the view being checked, so the
     * error names the first missing one.
     */
    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(2131558603, null, false)
        var id = 2131362223
        val backButton = ViewBindings.findChildViewById<Button>(v, 2131362223)
        if (backButton != null) {
            id = 2131362229
            val nextButton = ViewBindings.findChildViewById<Button>(v, 2131362229)
            if (nextButton != null) {
                id = 2131363268
                val dialogTitle = ViewBindings.findChildViewById<TextView>(v, 2131363268)
                if (dialogTitle != null) {
                    id = 2131363309
                    val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, 2131363309)
                    if (dialogSubtitle != null) {
                        id = 2131363332
                        val videoView = ViewBindings.findChildViewById<VideoView>(v, 2131363332)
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
        // Builds a raw resource URI from the package name. If context is null, the template puts
        // the text "null" in its place.
        val uri = Uri.parse("android.resource://${context?.packageName}/2131820544")
        b.videoView.setVideoURI(uri)
        b.videoView.start()
        b.videoView.setOnPreparedListener(LoopingPreparedListener.INSTANCE)
        b.nextButton.setOnClickListener(CropClickListener(this, 1))
        b.backButton.setOnClickListener(CropSaveClickListener(this, 0))
    }



    /**
     * Any failure from suspend() is printed and swallowed, so super.dismiss() still runs.
     */
    override fun dismiss() {
        try {
            (binding as VideoPlayerBinding).videoView.suspend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.dismiss()
    }

    /**
     * Logs only after super.show(). The list is sent as its string form: "[over_other_apps]" when
     * overlays are allowed, otherwise "[]".
     */
    override fun show() {
        super.show()
        val params = Bundle()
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
