package app.ui.popup

import album.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.click.MissionClickListener
import layoutbinding.ImageButtonBinding

class ActionPopupFragment : FloatFragment<ImageButtonBinding>() {

    /**
     * Same pattern as CarePopupFragment: all eleven child views must exist, and the first missing
     * one is named in the exception.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageButtonBinding {
        // Inflated with no parent, so container does not affect the root's layout params.
        val view = layoutInflater.inflate(2131558608, null, false)
        var missingId = 2131362208
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362208)
        if (imageView != null) {
            missingId = 2131362229
            val actionButton = ViewBindings.findChildViewById<Button>(view, 2131362229)
            if (actionButton != null) {
                missingId = 2131362457
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362457)
                if (contentLayout != null) {
                    missingId = 2131362463
                    val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362463)
                    if (firstImage != null) {
                        missingId = 2131362474
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362474)
                        if (secondImage != null) {
                            missingId = 2131363263
                            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363263)
                            if (firstText != null) {
                                missingId = 2131363268
                                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363268)
                                if (secondText != null) {
                                    missingId = 2131363280
                                    val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363280)
                                    if (thirdText != null) {
                                        missingId = 2131363309
                                        val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131363309)
                                        if (fourthText != null) {
                                            missingId = 2131363310
                                            val fifthText = ViewBindings.findChildViewById<TextView>(view, 2131363310)
                                            if (fifthText != null) {
                                                missingId = 2131363311
                                                val sixthText = ViewBindings.findChildViewById<TextView>(view, 2131363311)
                                                if (sixthText != null) {
                                                    return ImageButtonBinding(
                                                        view as ConstraintLayout, imageView, actionButton, contentLayout,
                                                        firstImage, secondImage, firstText, secondText, thirdText,
                                                        fourthText, fifthText, sixthText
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
        // missingId holds the ID of the first lookup that returned null, because it is updated
        // before each lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Both listeners receive this fragment together with a fixed integer argument.
        binding.actionButton.setOnClickListener(MissionClickListener(this,1))
        binding.imageView.setOnClickListener(ClickDispatcher(this,3))

    }
}
