/*
 * Holds a single process-wide MediaPlayer. startPlay releases any current player, then builds,
 * prepares and starts a new one for the given path. Completion and any failure both go through
 * stopPlay, which releases the player and nulls the field, so at most one player exists at a time.
 * Only getInstance is synchronized; startPlay and stopPlay do no locking of their own.
 */
package com.zaldarix.adapter.listener;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time; starting another stops the one playing.
 */
public class VoicePlayListener {
    private static VoicePlayListener instance;
    private MediaPlayer mediaPlayer;

    /**
     * Creates the instance lazily on first use, under the class lock.
     */
    public static synchronized VoicePlayListener getInstance() {
        if (instance == null) {
            instance = new VoicePlayListener();
        }
        return instance;
    }

    public void startPlay(String path) {
        stopPlay();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion means the next startPlay begins from a null field.
                    stopPlay();
                }
            });
            // prepare() is synchronous, so startPlay blocks the calling thread until the source is
            // ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setDataSource or prepare releases the half-built player instead of leaving
            // it in the field.
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
