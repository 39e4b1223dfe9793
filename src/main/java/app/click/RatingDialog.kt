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
) : Dialog(context, 2131951979) {

    var onRatingSubmit: (() -> Unit)? = null

    /**
     * Runs during construction, so a missing view throws before the dialog can be shown. `id`
     * names the first view not found.
     */
    val binding: RatingBinding = let {
        val v = layoutInflater.inflate(2131558605, null, false)
        var id = 2131362207
        val starImage = ViewBindings.findChildViewById<ImageView>(v, 2131362207)
        if (starImage != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(v, R.id.icon)
            if (icon != null) {
                id = 2131362463
                val loading = ViewBindings.findChildViewById<ImageView>(v, 2131362463)
                if (loading != null) {
                    id = 2131362814
                    val ratingBar = ViewBindings.findChildViewById<RatingView>(v, 2131362814)
                    if (ratingBar != null) {
                        val root = v as ConstraintLayout
                        id = 2131363268
                        val dialogTitle = ViewBindings.findChildViewById<TextView>(v, 2131363268)
                        if (dialogTitle != null) {
                            id = 2131363309
                            val dialogSubtitle = ViewBindings.findChildViewById<TextView>(v, 2131363309)
                            if (dialogSubtitle != null) {
                                // root is passed twice: once as the binding root and once as a
                                // separate field.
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

        // binding already exists from construction, so it is safe to use here.
        setContentView(binding.root)
        binding.starImage.setOnClickListener(DismissClickListener(this, 1))
        // Only position 4 calls onRatingSubmit. Every other position shows a long toast instead,
        // and both paths dismiss.
        binding.ratingBar.mOnTouchListener = { pos ->
            if (pos == 4) {
                onRatingSubmit?.invoke()
                dismiss()
            }else{
                Toast.makeText(getContext(), 2131886547, Toast.LENGTH_LONG).show()
                dismiss()
            }
        }
    }
    companion object {
        const val DEFAULT_RATING = 0
    }

}
