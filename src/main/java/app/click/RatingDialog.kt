/*
 * A rating dialog that inflates its layout when the object is constructed, shows it in onCreate
 * and closes itself after any rating touch. The binding property is filled eagerly by a let block
 * that looks up six views and throws if one is missing, so a layout without one of them fails at
 * construction rather than when the dialog is shown. onCreate sets the content view, lets the top
 * image dismiss the dialog through a listener, and routes touches on the rating view to one of two
 * outcomes.
 */
package app.click

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.teltatra.desktoppet.widget.RatingView
import layoutbinding.RatingBinding
import com.teltatra.desktoppet.R

class RatingDialog(
    context: Context,
) : Dialog(context, R.style.CustomDialog) {

    var onRatingSubmit: (() -> Unit)? = null

    /**
     * let runs on the dialog itself, so layoutInflater here is the dialog's; return@let leaves the
     * block with the finished binding, and falling through reaches the throw with id naming the
     * missing view.
     */
    val binding: RatingBinding = let {
        val v = layoutInflater.inflate(R.layout.dialog_rating, null, false)
        var id = R.id.iv_top
        val starImage = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_top)
        if (starImage != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(v, R.id.icon)
            if (icon != null) {
                id = R.id.iv_close
                val loading = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_close)
                if (loading != null) {
                    id = R.id.rating_view
                    val ratingBar = ViewBindings.findChildViewById<RatingView>(v, R.id.rating_view)
                    if (ratingBar != null) {
                        val root = v as ConstraintLayout
                        id = R.id.tv_dialog_title
                        val dialogTitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_title)
                        if (dialogTitle != null) {
                            id = R.id.tv_dialog_content
                            val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, R.id.tv_dialog_content)
                            if (dialogSubtitle != null) {
                                return@let RatingBinding(root, starImage, icon, loading, ratingBar, root, dialogTitle, dialogSubtitle)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.starImage.setOnClickListener(DismissClickListener(this, 1))
        // Example: a touch reporting pos 4 invokes onRatingSubmit, if set, then dismisses; pos 2
        // shows R.string.thanks_feedback as a long toast and dismisses without invoking it. Both
        // branches dismiss, so the dialog does not stay open after a rating touch.
        binding.ratingBar.mOnTouchListener = { pos ->
            if (pos == 4) {
                onRatingSubmit?.invoke()
                dismiss()
            }else{
                Toast.makeText(getContext(), R.string.thanks_feedback, Toast.LENGTH_LONG).show()
                dismiss()
            }
        }
    }
    companion object {
        const val DEFAULT_RATING = 0
    }

}
