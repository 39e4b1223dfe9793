/*
 * Binds MediaInfo items as image-only cells loaded with Glide. An item whose path equals "take
 * photo" shows the camera drawable instead of a file. Every cell's click goes to ItemClickListener
 * with the item, this adapter and 0. Both listener fields are lateinit and must be assigned before
 * they are read.
 */
package album

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapter.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.vo.MediaInfo
import layoutbinding.ImageOnlyBinding

class MediaInfoAdapter : BaseBindingAdapter<MediaInfo, ImageOnlyBinding>() {
    lateinit var itemClickListener: Function1<MediaInfo, Unit>
    lateinit var takePhotoListener: Function0<Unit>

    override fun convert(holder: VBViewHolder<ImageOnlyBinding>, item: MediaInfo) {
        // Glide's into returns a non-null target, so the elvis branch runs only when the path is
        // not the "take photo" marker.
        item.path.takeIf { it == "take photo" }
            ?.let { Glide.with(context).load(R.drawable.ic_take_photo).into(holder.binding.imageView) }
            ?: Glide.with(context).load(item.path).into(holder.binding.imageView)
        holder.binding.root.setOnClickListener(ItemClickListener(item, this, 0))
    }

    // Inflates the media item layout and binds its image view
    override fun createBinding(parent: ViewGroup, viewType: Int): ImageOnlyBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_icon)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the root of item_media to be a ConstraintLayout.
        return ImageOnlyBinding(view as ConstraintLayout, imageView)
    }
}
