package app.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltatra.common.base.VBViewHolder

/** A list adapter whose rows are made from a binding: subclasses build it in createBinding. */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(0) {
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    /** Shows [list] in place of the rows shown before. */
    fun submitList(list: List<T>?) = setList(list)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> =
        VBViewHolder(createBinding(parent, viewType))
}
