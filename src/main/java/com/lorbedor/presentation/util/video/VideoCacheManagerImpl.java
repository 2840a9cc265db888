package com.lorbedor.presentation.util.video;

import android.app.Application;

import com.lorbedor.util.HashUtil;

import java.io.File;

/**
 * {@link IVideoCacheManager} over the app's video cache folder (cache/video-cache), where a
 * video is kept under the MD5 of its address.
 */
public class VideoCacheManagerImpl implements IVideoCacheManager {

    private final VideoCacheProxy mProxy;

    public VideoCacheManagerImpl(Application application) {
        final File dir = new File(application.getCacheDir(), "video-cache");
        mProxy = new VideoCacheProxy() {
            @Override
            public boolean isCached(String url) {
                if (url == null) {
                    return false;
                }
                File file = new File(dir, HashUtil.hash(url));
                return file.isFile() && file.length() > 0;
            }
        };
    }

    @Override
    public VideoCacheProxy getProxy() {
        return mProxy;
    }
}
