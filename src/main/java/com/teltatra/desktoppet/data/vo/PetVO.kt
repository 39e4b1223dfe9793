package com.teltatra.desktoppet.data.vo

/** A pet list from the server: a JSON array of [PetVoItem]. */
class PetVO : ArrayList<PetVoItem>()

/** One pet as the server lists it; urls are relative to the base URL, [action] is Base64 JSON. */
data class PetVoItem(
    val petId: Int,
    val name: String,
    val description: String,
    val dataUrl: String,
    val lock: Boolean,
    val isVip: Boolean,
    val listIcon: String,
    val thumbUrl: String,
    val created: Long,
    val action: String?,
    val isLeft: Boolean,
    val type: String?,
)
