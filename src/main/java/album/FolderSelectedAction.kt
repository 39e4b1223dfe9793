/*
 * Handles a folder pick from the popup: it puts the folder name in the subtitle, shows the
 * folder's media list in the activity and then dismisses the popup.
 */
package album

import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.ui.album.AlbumActivity

class FolderSelectedAction(private val activity: AlbumActivity) : Function1<MediaFolder, Unit> {
    override fun invoke(folder: MediaFolder) {
        activity.vb.subtitleView.text = folder.name
        activity.showMediaList(folder.mediaList)
        activity.popupWindow.dismiss()
    }
}
