package com.teltatra.desktoppet.data.vo

/** A folder of device images, newest first. */
data class MediaFolder(val name: String, val mediaList: List<MediaInfo>)

/** One device image. */
data class MediaInfo(val name: String, val path: String, val size: Long, val dateAdded: Long, val mimeType: String)
