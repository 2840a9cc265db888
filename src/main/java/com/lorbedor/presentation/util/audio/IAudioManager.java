package com.lorbedor.presentation.util.audio;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time.
 */
public interface IAudioManager {
    /** Stops what plays and plays the file (path or address). */
    void play(String path, MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) throws java.io.IOException;

    void stop();
}
