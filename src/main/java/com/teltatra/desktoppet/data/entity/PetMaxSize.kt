/*
 * Parcelable record pairing an id with an integer maximum size.
 */
package com.teltatra.desktoppet.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from these constructor properties.
 */
@Parcelize
data class PetMaxSize(
    var id:Int,
    var maxSize:Int,
):Parcelable
