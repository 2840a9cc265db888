package com.lorbedor.presentation.util.video;

/**
 * Tells whether a video address has a local copy.
 */
public interface VideoCacheProxy {
    boolean isCached(String url);
}
