package com.teltatra.common.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list row that keeps the binding of its item view. */
class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
