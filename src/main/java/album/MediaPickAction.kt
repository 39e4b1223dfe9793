/*
 * When a media item is picked, this logs an analytics event, opens CropImageActivity with the
 * item's path and finishes the album activity, so navigating back skips the album.
 */
package album

import analytics.Analytics
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.teltatra.desktoppet.ui.diy.CropImageActivity

class MediaPickAction(private val activity: AlbumActivity) : Function1<MediaInfo, Unit> {
    override fun invoke(info: MediaInfo) {
        Analytics.logEvent("DiyPhotoListPageClick")
        CropImageActivity.start(activity, info.path)
        activity.finish()
    }
}
