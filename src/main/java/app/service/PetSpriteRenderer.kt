package app.service

import android.graphics.Bitmap
import app.util.StorageUtils
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.data.local.AppDatabase
import frames.PetFrames
import java.io.File

/**
 * The frames a pet is drawn with, from the pets folder.
 */
object PetSpriteRenderer {
    /** The pets folder: each pet's frames lie in `<basePath>/<petId>/`. */
    val basePath: String get() = StorageUtils.baseDir()

    /**
     * Frame [suffix] of the action, scaled so that the pet's largest frame edge (its stored max
     * size, or else this frame's) spans 256 * [scale] pixels; null when the frame is missing.
     */
    fun renderSprite(scale: Double, petId: String, action: String, suffix: String): Bitmap? {
        val bitmap = PetFrames.loadFrame(petId, action, suffix.toInt()) ?: return null
        val maxSize = AppDatabase.getInstance(Utils.getApp()).petMaxSizeDao().getMaxSize(petId.toInt())
        val ratio = 256 * scale / (if (maxSize > 0) maxSize else maxOf(bitmap.width, bitmap.height))
        val width = maxOf(1, (bitmap.width * ratio).toInt())
        val height = maxOf(1, (bitmap.height * ratio).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Whether the pet's files are on this device, i.e. it has been downloaded. */
    fun isPetDownloaded(petId: Int): Boolean = File(basePath, petId.toString()).isDirectory
}
