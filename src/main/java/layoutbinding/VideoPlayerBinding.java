/*
 * Holds a video screen's root, its VideoView and its back and next buttons. The two info labels
 * are accepted by the constructor but not stored.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A bindings object that holds a video player with two buttons.
 */
public final class VideoPlayerBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;

    /**
     * The {@code VideoView} widget that plays back the video.
     */
    @NonNull
    public final VideoView videoView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button nextButton;

    /**
     * videoView is the last argument. statusInfoView and progressInfoView are not kept, so they
     * cannot be reached through this binding.
     */
    public VideoPlayerBinding(@NonNull ConstraintLayout root,
                                   @NonNull Button backButton,
                                   @NonNull Button nextButton,
                                   @NonNull TextView statusInfoView,
                                   @NonNull TextView progressInfoView,
                                   @NonNull VideoView videoView)
    {
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return root;
    }

}
