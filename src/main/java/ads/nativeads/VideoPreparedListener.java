/*
 * Prepared callback for native-ad video playback; stores nothing and takes no action.
 */
package ads.nativeads;

import android.media.MediaPlayer;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public VideoPreparedListener(NativeAdLoader adLoader) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
