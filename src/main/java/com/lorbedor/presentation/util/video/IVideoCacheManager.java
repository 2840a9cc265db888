package com.lorbedor.presentation.util.video;

/**
 * Videos kept on the device so they can be watched again without mobile data.
 */
public interface IVideoCacheManager {
    VideoCacheProxy getProxy();
}
