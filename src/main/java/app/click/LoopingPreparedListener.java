/*
 * Shared stateless singleton: once a MediaPlayer finishes preparing, it starts playback and turns
 * on looping, so the clip repeats until the player is stopped.
 */
package app.click;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    public static final LoopingPreparedListener INSTANCE = new LoopingPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();mediaPlayer.setLooping(true);
    }
}
