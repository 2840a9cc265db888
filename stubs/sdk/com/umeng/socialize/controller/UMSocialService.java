// Stand-in for Umeng share's UMSocialService (not served by any registry; a retired Umeng SDK), with the short method name "a" (post a share) that
// the callers use: the share service is gone, so every share fails.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    /** The result code the stand-in reports: not shared. */
    private static final int NOT_SHARED = -1;

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    /** Shares to the platform; the listener hears at once that it failed. */
    public void a(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, NOT_SHARED, null);
    }
}
