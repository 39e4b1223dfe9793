/*
 * Turns each Pet into an item_pet card. createBinding inflates the layout and wraps its ten views
 * in a ProfileBinding, and convert fills a card for each item: thumbnail, display name and a badge
 * shown only for VIP pets.
 */
package app.buddy.callbacks

import album.ItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.widget.FitBottomImageView
import com.teltatra.desktoppet.widget.StrokeTextView
import layoutbinding.ProfileBinding

/** The park's pet cards: thumbnail, name and, on a VIP pet, the lock. A tap goes through ItemClickListener. */
class PetListAdapter : BaseBindingAdapter<Pet, ProfileBinding>() {
    /** Opens a pet the user may have. */
    @JvmField
    var onPetClick: ((Pet) -> Unit)? = null

    /** Answers a tap on a VIP pet by a user who isn't pro. */
    @JvmField
    var onVipClick: (() -> Unit)? = null

    override fun convert(holder: VBViewHolder<ProfileBinding>, item: Pet) {
        // Glide loads into the recycled ImageView, so a new bind replaces any earlier load still
        // pending for that view.
        Glide.with(context).load(item.thumb).into(holder.binding.avatarImage)
        // A localName that is null or empty falls back to name.
        holder.binding.nameText.text = if (item.localName.isNullOrEmpty()) item.name else item.localName
        // Both branches are set because holders are reused: a card last bound to a VIP pet would
        // otherwise keep its badge.
        holder.binding.badgeImage.visibility = if (item.isVip) View.VISIBLE else View.GONE
        // A new listener on each bind, so a reused card taps through to its current item.
        holder.binding.root.setOnClickListener(ItemClickListener(item, this, 1))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ProfileBinding {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_pet, parent, false)
        // The cast needs a ConstraintLayout root, and each !! throws at once if the layout lacks
        // that id.
        return ProfileBinding(
            v as ConstraintLayout, v.findViewById<ImageView>(R.id.pet_avatar)!!, v.findViewById<FitBottomImageView>(R.id.pet_card_bg)!!,
            v.findViewById<ImageView>(R.id.pet_lock)!!, v.findViewById<ImageView>(R.id.pet_status)!!, v.findViewById<ProgressBar>(R.id.pet_loading)!!,
            v.findViewById<View>(R.id.pet_top_line)!!, v.findViewById<View>(R.id.pet_bottom_line)!!, v.findViewById<View>(R.id.pet_spacer)!!,
            v.findViewById<StrokeTextView>(R.id.pet_name)!!
        )
    }
}
