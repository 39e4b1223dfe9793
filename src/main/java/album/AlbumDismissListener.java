/*
 * Animates the album activity's icon image back to zero rotation over 50 milliseconds whenever the
 * popup window it listens to is dismissed.
 */
package album;

import android.widget.PopupWindow;

import com.teltatra.desktoppet.ui.album.AlbumActivity;

public final class AlbumDismissListener implements PopupWindow.OnDismissListener {
    public final AlbumActivity mAlbumActivity;

    public AlbumDismissListener(AlbumActivity mAlbumActivity) {
        this.mAlbumActivity = mAlbumActivity;
    }

    @Override
    public void onDismiss() {
        mAlbumActivity.getBinding().iconImage.animate().rotation(0.0f).setDuration(50).start();
    }
}
