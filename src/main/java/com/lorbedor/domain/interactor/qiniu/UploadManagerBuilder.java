package com.lorbedor.domain.interactor.qiniu;

import android.app.Application;
import android.text.TextUtils;

import com.lorbedor.data.net.common.NetConstant;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * Puts one file into the file store: the file, its key and upload token, the handlers, and the
 * cancellation signal. One UploadManager is shared; it is made again when the upload address
 * (NetConstant.PrivateQiniuUp) is no longer the one it was made for, or when MyQiniuZone asks for it.
 */
public class UploadManagerBuilder {

    private static UploadManager sUploadManager;
    private static String sUploadAddress;

    private final Application mApplication;
    private final String mFilePath;
    private final String mToken;
    private final String mKey;
    private final UpCancellationSignal mCancellationSignal;
    private UpCompletionHandler mCompletionHandler;
    private UpProgressHandler mProgressHandler;

    public UploadManagerBuilder(Application application, String filePath, String token, String key, UpCancellationSignal cancellationSignal) {
        mApplication = application;
        mFilePath = filePath;
        mToken = token;
        mKey = key;
        mCancellationSignal = cancellationSignal;
    }

    public Application getApplication() {
        return mApplication;
    }

    public UploadManagerBuilder completeHandle(UpCompletionHandler completionHandler) {
        mCompletionHandler = completionHandler;
        return this;
    }

    public UploadManagerBuilder progressHandle(UpProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
        return this;
    }

    /**
     * Starts the upload; the handlers report its progress and end.
     */
    public void build() {
        UploadOptions options = new UploadOptions(null, null, false, mProgressHandler, mCancellationSignal);
        getUploadManager().put(mFilePath, mKey, mToken, mCompletionHandler, options);
    }

    private static synchronized UploadManager getUploadManager() {
        MyQiniuZone zone = MyQiniuZone.getInstance();
        if (sUploadManager == null || zone.isNeedRefreshUploader() || !TextUtils.equals(sUploadAddress, NetConstant.PrivateQiniuUp)) {
            Configuration.Builder builder = new Configuration.Builder().useHttps(zone.isHttps());
            Zone fixedZone = zone.getZone();
            if (fixedZone != null) {
                builder.zone(fixedZone);
            }
            sUploadManager = new UploadManager(builder.build());
            sUploadAddress = NetConstant.PrivateQiniuUp;
            zone.setNeedRefreshUploader(false);
        }
        return sUploadManager;
    }
}
