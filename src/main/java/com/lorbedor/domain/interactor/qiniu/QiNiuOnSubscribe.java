/*
 * Turns one Qiniu upload into an RxJava Observable. On subscription it attaches a completion
 * handler and a progress handler to the UploadManagerBuilder, then calls build(). Progress
 * callbacks emit the shared mResult object with its key and percent updated. On success, the
 * completion handler fills size, hash and ft from the server's JSON according to uploadType. It
 * then updates the QiNiuUploadInfo in place, removes compressed or captured local files, and emits
 * the final result before completing, or signals a QiNiuException instead.
 */
package com.lorbedor.domain.interactor.qiniu;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class QiNiuOnSubscribe implements Observable.OnSubscribe<QiNiuUploadResult> {

    /**
     * "fsize" is read for upload types 0–3 and 7. "size", "hash" and "ft" are read for types 4–6.
     */
    private static final String KEY_NORMAL_FILE_SIZE = "fsize";
    private static final String KEY_CHAT_FILE_SIZE = "size";
    private static final String KEY_CHAT_HASH = "hash";
    private static final String KEY_CHAT_FT = "ft";

    /**
     * Receives a fresh pair of handlers on every subscription.
     */
    UploadManagerBuilder mUploadManagerBuilder;

    QiNiuUploadInfo mQiNiuUploadInfo;
    private final boolean mNeedDeletePhoto;
    private final boolean mNeedDeleteVideo;


    public QiNiuOnSubscribe(UploadManagerBuilder uploadManagerBuilder, QiNiuUploadInfo qiNiuUploadInfo,String originFilePath, boolean needDeletePhoto, boolean needDeleteVideo) {

        mUploadManagerBuilder = uploadManagerBuilder;
        mQiNiuUploadInfo = qiNiuUploadInfo;
        mOriginFilePath = originFilePath;
        mNeedDeletePhoto = needDeletePhoto;
        mNeedDeleteVideo = needDeleteVideo;
    }

    /**
     * A single instance is mutated and re-emitted for every progress tick and for the final
     * result. Subscribers that keep a reference will see later changes.
     */
    QiNiuUploadResult mResult = new QiNiuUploadResult();
    /**
     * The pre-compression path. It is used to restore filePath and to delete a captured local
     * file.
     */
    private final String mOriginFilePath;

    @Override
    public void call(final Subscriber<? super QiNiuUploadResult> subscriber) {

        UpCompletionHandler completeHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                L.d("dev","上传附件回调是否解绑"+subscriber.isUnsubscribed());

                // Callbacks that arrive after unsubscription are ignored completely, including all
                // file cleanup.
                if (!subscriber.isUnsubscribed()) {
                    // An empty error string counts as success. info.isOK() is only recorded in
                    // mQiNiuUploadInfo.result.
                    if (TextUtils.isEmpty(info.error) ) {
                        // Upload types not listed leave size, hash and ft untouched.
                        switch (mQiNiuUploadInfo.uploadType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 7:
                                if (mQiNiuUploadInfo!=null && response!=null) {
                                    mQiNiuUploadInfo.size = response.optLong(KEY_NORMAL_FILE_SIZE);
                                }
                                if (response!=null) {
                                    mResult.size = response.optLong(KEY_NORMAL_FILE_SIZE);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                                if (mQiNiuUploadInfo!=null && response!=null) {
                                    mQiNiuUploadInfo.size = response.optLong(KEY_CHAT_FILE_SIZE);
                                }
                                if (response!=null) {
                                    mResult.size = response.optLong(KEY_CHAT_FILE_SIZE);
                                    mResult.hash = response.optString(KEY_CHAT_HASH);
                                    mResult.ft = response.optInt(KEY_CHAT_FT);
                                }

                                break;
                        }
                        if (mQiNiuUploadInfo!=null) {
                            mQiNiuUploadInfo.key = key;
                            mQiNiuUploadInfo.result = info.isOK();
                        }

                        // Forced to 1 so the final emission reads as complete, whatever the last
                        // progress value was.
                        mResult.percent = 1;
                        mResult.success = true;
                        mResult.server = mQiNiuUploadInfo.server;
                        mResult.previewUrl = mQiNiuUploadInfo.previewUrl;

                        // The compressed copy is deleted and filePath goes back to the original.
                        // Any exception is printed and swallowed so the upload result is still
                        // delivered.
                        try{
                            //如果本地文件是压缩过的，上传之后将压缩之后的文件删掉，并恢复原文件路径
                            if (mQiNiuUploadInfo.isCompressFile) {
                                FileUtil.deleteFile(mQiNiuUploadInfo.filePath);
                                mQiNiuUploadInfo.filePath = mOriginFilePath;
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }



                        //如果是拍的照片，需要分享之后删除本地文件
                        if (mQiNiuUploadInfo.isTakePhoto) {
                            // && binds tighter than ||, so a file is deleted when the photo flag
                            // is set and the key is a picture, or when the video flag is set and
                            // the key is a video. The type is judged from the remote key.
                            boolean needDelete = mNeedDeletePhoto && FileUtil.isPicture(mQiNiuUploadInfo.key) ||
                                    mNeedDeleteVideo && FileUtil.isVideo(mQiNiuUploadInfo.key);

                            if (needDelete) {
                                L.d("拍的照片已删除");
                                //如果是拍照录制的视频，需要分享之后删除本地文件
                                FileUtil.deleteFile(mOriginFilePath);

                                boolean isDeleteFile = false;
                                // Defaults to server + key, e.g. "s/" + "a.jpg", unless a
                                // previewUrl is set. filePath is then pointed at this remote URL
                                // because the local file is gone.
                                String previewUrl = mQiNiuUploadInfo.server + mQiNiuUploadInfo.key;

                                if (!TextUtils.isEmpty(mQiNiuUploadInfo.previewUrl)) {
                                    previewUrl = mQiNiuUploadInfo.previewUrl;
                                }
                                isDeleteFile = true;

                                mResult.needDelete = isDeleteFile ;
                                mQiNiuUploadInfo.filePath = previewUrl;
                                mResult.previewUrl = previewUrl;

                                // Rescans the deleted path so the system media index can drop it.
                                // Failures are ignored.
                                try
                                {
                                    //通过MediaScannerConnection.scanFile的静态方法对指定的文件进行扫描
                                    MediaScannerConnection.scanFile(mUploadManagerBuilder.getApplication(), new String[] { mOriginFilePath }, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Exceptions thrown by the subscriber's own callbacks are printed and
                        // swallowed.
                        try{
                            // Even a successful upload ends in an error when the key, the final
                            // filePath or the server is empty. For a captured photo, filePath is
                            // now the preview URL.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(mQiNiuUploadInfo.filePath) || TextUtils.isEmpty(mResult.server)) {
                                subscriber.onError(new QiNiuException(info.error));
                            } else {
                                subscriber.onNext(mResult);
                                subscriber.onCompleted();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else  {
                        // Reports the upload failure with Qiniu's error text.
                        subscriber.onError(new QiNiuException(info.error));
                    }
                }



            }
        };

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Each tick re-emits the same mResult object. The final value is later overwritten
                // to 1 on success.
                if (!subscriber.isUnsubscribed())  {
                    mResult.key = key;
                    mResult.percent = percent;
                    subscriber.onNext(mResult);
                }
            }
        };

        // Handlers must be attached before build() so that callbacks reach this subscriber.
        mUploadManagerBuilder.completeHandle(completeHandler).progressHandle(progressHandler).build();


    }
}
