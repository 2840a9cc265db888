// Stand-in for Umeng share's SocializeListeners (not served by any registry; a retired Umeng SDK): share callbacks.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.i;

public class SocializeListeners {

    /** Start and result of a share; eCode 200 means shared. */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode, i entity);
    }
}
