package voting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapter.BaseBindingAdapter
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.R
import layoutbinding.ImageOnlyBinding

/** The vote's options: one icon each, the picked one shown opaque. */
class VoteAdapter : BaseBindingAdapter<Int, ImageOnlyBinding>() {
    /** Each option as the vote event names it. */
    @JvmField
    val choices = arrayOf("vote1", "vote2", "vote3", "vote4", "vote5")

    /** Each option's name, shown on the result screen. */
    @JvmField
    val nameIds = arrayOf(R.string.vote_name1, R.string.vote_name2, R.string.vote_name3, R.string.vote_name4, R.string.vote_name5)

    @JvmField
    var selectedIndex = 0

    /** The icons shown, in order. */
    @JvmField
    var icons: List<Int> = emptyList()

    /** Told the position of each option picked. */
    var callback: ((Int) -> Unit)? = null

    override fun setList(list: Collection<Int>?) {
        super.setList(list)
        icons = data
    }

    override fun convert(holder: VBViewHolder<ImageOnlyBinding>, item: Int) {
        val position = holder.adapterPosition
        holder.binding.imageView.setImageResource(item)
        holder.binding.imageView.alpha = if (position == selectedIndex) 1f else 0.4f
        holder.binding.root.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            callback?.invoke(position)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ImageOnlyBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon))
        return ImageOnlyBinding(view as ConstraintLayout, imageView)
    }
}
