package frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util.StorageUtils
import java.io.File

/**
 * A pet's frames on disk: `<pets folder>/<petId>/<action>/<n>.png`, n counting from 1.
 */
object PetFrames {
    /** Frame [n] of the action as stored; null when the pet has no such frame. */
    fun loadFrame(petId: String, action: String, n: Int): Bitmap? =
        BitmapFactory.decodeFile(StorageUtils.baseDir() + File.separator + petId + File.separator + action + File.separator + n + ".png")
}
