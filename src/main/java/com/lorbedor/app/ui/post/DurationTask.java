package com.lorbedor.app.ui.post;

import android.media.MediaMetadataRetriever;

/**
 * Reads the video's length (whole seconds, at least 1) for its post.
 */
class DurationTask implements Runnable {

    private final SendVideoActivity activity;
    private final String path;

    DurationTask(SendVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (path == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                activity.entity.playTime = Math.max(1, (int) (Long.parseLong(duration) / 1000));
            }
        } catch (RuntimeException e) {
            // Not a readable video: the length stays as it was.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
