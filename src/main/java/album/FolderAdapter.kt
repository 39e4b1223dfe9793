/*
 * Binds MediaFolder items into list rows. Each row shows the folder's name and a Glide thumbnail
 * of its first media file, and a click on the row goes to MediaFolderClickListener with this
 * adapter and the folder. folderClickListener is lateinit, so it must be assigned before anything
 * reads it.
 */
package album

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapter.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.vo.MediaFolder
import java.io.File
import layoutbinding.InfoBinding

class FolderAdapter : BaseBindingAdapter<MediaFolder, InfoBinding>() {
    lateinit var folderClickListener: Function1<MediaFolder, Unit>

    override fun convert(holder: VBViewHolder<InfoBinding>, item: MediaFolder) {
        // Reads mediaList[0], so a folder whose media list is empty throws
        // IndexOutOfBoundsException here.
        Glide.with(context).load(File(item.mediaList[0].path)).into(holder.binding.iconImage)
        holder.binding.infoText.text = item.name
        holder.binding.root.setOnClickListener(MediaFolderClickListener(this, item))
    }

    // Inflates the folder item layout and binds its child views
    override fun createBinding(parent: ViewGroup, viewType: Int): InfoBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        // missingId always holds the ID currently being looked up (divider, then iv_icon, then
        // tv_name2), so the exception below names the first view that returned null.
        var missingId = R.id.divider
        val dividerView = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (dividerView != null) {
            missingId = R.id.iv_icon
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            if (iconImage != null) {
                missingId = R.id.tv_name2
                val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name2)
                if (infoText != null) {
                    // The cast requires the root of item_folder to be a ConstraintLayout; any
                    // other root type throws ClassCastException.
                    return InfoBinding(view as ConstraintLayout, dividerView, iconImage, infoText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
