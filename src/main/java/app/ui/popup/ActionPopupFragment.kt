/*
 * Builds the binding for the action popup and wires its two click targets. inflateBinding inflates
 * the layout and looks up each required child in a fixed order. It stops at the first child it
 * cannot find and reports that ID; when every lookup succeeds it passes all the views, root first,
 * to the binding constructor. initView then reads the button and the top image through binding and
 * gives each one a click listener that holds this fragment.
 */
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
import com.teltatra.desktoppet.R

class ActionPopupFragment : FloatFragment<ImageButtonBinding>() {

    /**
     * Each nested check runs only when every earlier view was found. The method therefore returns
     * a binding only when all eleven children exist; otherwise control falls through to the throw
     * at the end.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageButtonBinding {
        val view = layoutInflater.inflate(R.layout.fragment_action_popup, null, false)
        // missingId is set to each ID just before its lookup, so on failure it names the first
        // absent view. For example, if iv_nav and btn_go are found but iv_bg is not, it stays
        // R.id.iv_bg.
        var missingId = R.id.iv_nav
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_nav)
        if (imageView != null) {
            missingId = R.id.btn_go
            val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_go)
            if (actionButton != null) {
                missingId = R.id.iv_bg
                val backgroundLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.iv_bg)
                if (backgroundLayout != null) {
                    missingId = R.id.iv_close
                    val closeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                    if (closeImage != null) {
                        missingId = R.id.iv_image2
                        val image2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image2)
                        if (image2 != null) {
                            missingId = R.id.tv_anim1_sub
                            val animSubText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_anim1_sub)
                            if (animSubText != null) {
                                missingId = R.id.tv_dialog_title
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_title)
                                if (titleText != null) {
                                    missingId = R.id.tv_name2
                                    val name2Text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name2)
                                    if (name2Text != null) {
                                        missingId = R.id.tv_dialog_content
                                        val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_content)
                                        if (contentText != null) {
                                            missingId = R.id.tv_text5
                                            val text5 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text5)
                                            if (text5 != null) {
                                                missingId = R.id.tv_text6
                                                val text6 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text6)
                                                if (text6 != null) {
                                                    // Arguments follow the binding constructor's order,
                                                    // with the root first. The cast requires the
                                                    // layout's root view to be a ConstraintLayout; any
                                                    // other root type makes the cast throw.
                                                    return ImageButtonBinding(
                                                        view as ConstraintLayout, imageView, actionButton, backgroundLayout,
                                                        closeImage, image2, animSubText, titleText, name2Text,
                                                        contentText, text5, text6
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
        // getResourceName turns the integer ID into its package:type/entry name for a readable
        // message. Reaching this line means one required view was null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Both listeners receive this fragment plus a number, 1 here and 3 below; what each number
        // selects is left to the listener classes.
        binding.actionButton.setOnClickListener(MissionClickListener(this,1))
        binding.imageView.setOnClickListener(ClickDispatcher(this,3))

    }
}
