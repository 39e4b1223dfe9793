/*
 * Runs one MediaStore query over external images, sorted by date added descending. Rows that have
 * a path are grouped into per-folder lists, which are turned into MediaFolder objects in
 * first-seen order.
 */
package local

import android.provider.MediaStore
import app.local.LocalStore
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo

/** Reads the device's images from MediaStore. */
class LocalDataSource(private val localData: LocalStore) {
    /** Every image, newest first, grouped by its folder; the folder of the newest image comes first. */
    fun getImageFolders(): List<MediaFolder> {
        // The cursor reads below use positions in this array: 0 name, 1 path, 2 size, 3 date
        // added, 4 MIME type, 5 folder name. Reordering it shifts every read.
        val columns = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        )
        // LinkedHashMap keeps folders in insertion order, so with rows arriving newest first, each
        // folder's position is fixed by its newest image.
        val folders = LinkedHashMap<String, MutableList<MediaInfo>>()
        // When query returns null, the loop is skipped and an empty list is returned; use closes
        // the cursor once iteration ends.
        localData.context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                // A row with a null path is skipped and never counted in any folder.
                val path = c.getString(1) ?: continue
                // A null folder name groups the image under the empty-string key. A null display
                // name or MIME type is stored as an empty string.
                folders.getOrPut(c.getString(5) ?: "") { mutableListOf() }
                    .add(MediaInfo(c.getString(0) ?: "", path, c.getLong(2), c.getLong(3), c.getString(4) ?: ""))
            }
        }
        return folders.map { (name, list) -> MediaFolder(name, list) }
    }
}
