/*
 * Runs as the result callback of a camera permission request. When the permission is granted and
 * external storage is mounted, it names a timestamped JPEG under the public Pictures directory and
 * stores a URI for it in the activity's photoUri. It then sends that URI to the media scanner and
 * starts the camera app to write its capture there. On denial it only shows a toast; when storage
 * is not mounted it does nothing.
 */
package album

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.ui.album.AlbumActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CaptureImageAction(private val activity: AlbumActivity) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            //运行时权限处理通过
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // The media store takes images only under Pictures or DCIM, not at the storage root.
                val rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                // The pattern has one-second resolution, so a capture at 14:05:09 gets a name
                // ending in _140509.jpg, and two captures within the same second get the same
                // name.
                val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
                val date = Date(System.currentTimeMillis())
                val fileName = "IMG_" + sdf.format(date) + ".jpg"
                val imgFile = File(rootPath, fileName)
                val imgPath = imgFile.absolutePath
                // Below API 24 a plain file URI goes to the camera; from API 24 on, the platform
                // rejects file URIs handed to other apps, so a content URI is obtained by
                // inserting a MediaStore row whose DATA column holds the path.
                if (Build.VERSION.SDK_INT < 24) {
                    activity.photoUri = Uri.fromFile(imgFile)
                } else {
                    val contentValues = ContentValues(1)
                    contentValues.put(MediaStore.Images.Media.DATA, imgPath)
                    // insert can return null, which leaves photoUri null for both the scan
                    // broadcast and the capture intent below.
                    activity.photoUri =
                        activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = activity.photoUri
                activity.sendBroadcast(intent)
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri)
                activity.startActivityForResult(takePhotoIntent, 1)
            }
        } else {
            activity.showToast(R.string.unauthorized_camera)
        }
    }
}
