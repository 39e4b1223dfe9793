/*
 * Requests the CAMERA permission through the activity and passes the result to CaptureImageAction.
 */
package album

import com.teltatra.desktoppet.ui.album.AlbumActivity

class RequestCameraPermissionAction(private val activity: AlbumActivity) : Function0<Unit> {
    override fun invoke() {
        activity.requestPermission(arrayOf("CAMERA"), CaptureImageAction(activity))
    }
}
