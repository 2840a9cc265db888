/*
 * Starts the player on an empty temporary .mp4 and reads the inner VideoView's state through its
 * Robolectric shadow, which records the URI and the play state without decoding anything. The
 * file's content never matters here.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.VideoView;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.custom.VideoPlayView;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** A recorded video (a local file) is played at once; the back button leaves the player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoPlayerActivityTest {

    @Test
    public void aLocalVideoStartsPlayingAndBackCloses() throws Exception {
        // Left empty: the shadow only records the URI it was given.
        File video = File.createTempFile("rec", ".mp4");
        // The null second argument leaves the bundler's other extra unset.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                Bundler.videoPlayerActivity(video.getAbsolutePath(), null).intent(RuntimeEnvironment.getApplication())).setup().get();

        VideoPlayView player = activity.findViewById(R.id.mJzVideoPlayer);
        // The VideoView is the player's first child.
        VideoView view = (VideoView) player.getChildAt(0);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(view).getVideoURIString());
        // START means play was requested during setup, with no tap.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // The player's own back button, not the system back key.
        player.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
