package com.lorbedor.ac.video;

import com.lorbedor.ac.trends.SendVideoActivity;

/**
 * The video centre's "release a video" screen: the video post screen, opened for a result so
 * that the centre shows the new upload when it comes back.
 */
public class ReleaseVideoActivity extends SendVideoActivity {
}
