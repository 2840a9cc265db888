/*
 * Process-wide singleton for Qiniu upload settings. Zone and HTTPS answers are computed on every
 * call from NetConstant.PrivateQiniuUp. needUserZone and the refresh-uploader flag are only stored
 * here for other code to set and read.
 */
package com.lorbedor.domain.interactor.qiniu;

import android.text.TextUtils;

import com.lorbedor.data.net.common.NetConstant;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

public class MyQiniuZone {

    private static MyQiniuZone instance = new MyQiniuZone();

    public boolean needUserZone ;

    private boolean mIsNeedRefreshUploader;

    private MyQiniuZone() {
    }

    public static MyQiniuZone getInstance() {
        return instance;
    }

    public void init(boolean needUserZone) {
        this.needUserZone = needUserZone;
    }

    public Zone getZone() {
        if (TextUtils.isEmpty(NetConstant.PrivateQiniuUp) ||
                NetConstant.PrivateQiniuUp.equals("http://") ||
                NetConstant.PrivateQiniuUp.equals("https://")) {
            //保持原状
            return null;
        } else {
            return new FixedZone(new String[]{
                    NetConstant.PrivateQiniuUp.replace("http://", "").replace("https://", "")
            });
        }

    }

    public boolean isNeedRefreshUploader() {
        return mIsNeedRefreshUploader;
    }

    public void setNeedRefreshUploader(boolean needRefreshUploader) {
        mIsNeedRefreshUploader = needRefreshUploader;
    }

    public boolean isHttps() {
        return !(TextUtils.isEmpty(NetConstant.PrivateQiniuUp) ||
                NetConstant.PrivateQiniuUp.equals("http://") ||
                NetConstant.PrivateQiniuUp.equals("https://")) && NetConstant.PrivateQiniuUp.contains("https");
    }
}
