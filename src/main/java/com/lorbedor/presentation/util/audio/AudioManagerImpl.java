package com.lorbedor.presentation.util.audio;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * {@link IAudioManager} with one MediaPlayer; starting a new message stops the one playing.
 */
public class AudioManagerImpl implements IAudioManager {

    private final Application mApplication;
    private MediaPlayer mPlayer;

    public AudioManagerImpl(Application application) {
        mApplication = application;
    }

    @Override
    public synchronized void play(String path, final MediaPlayer.OnCompletionListener onCompletion,
                                  final MediaPlayer.OnErrorListener onError) throws IOException {
        stop();
        final MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mp);
                if (onCompletion != null) {
                    onCompletion.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release(mp);
                return onError != null && onError.onError(mp, what, extra);
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release(player);
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    private synchronized void release(MediaPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
        player.release();
    }

    @Override
    public synchronized void stop() {
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
