/*
 * Prepares local files for upload and runs the upload as RxJava 1 Observables. upload() first
 * converts HEIC images to JPEG. It then either reuses credentials already attached to the
 * QiNiuUploadInfo or requests fresh ones from the repository, stamps and caches them, optionally
 * enforces a size limit, recompresses some image types, and finally wraps the transfer in a
 * QiNiuOnSubscribe. getUploadOverSize and getBatchUploadToken share the same upload-type mapping
 * and credential request, and the batch method attaches credentials to each item so a later
 * upload() call can skip the request. The platform size limit, in MB, is mutable state read by
 * every size check.
 */
package com.lorbedor.domain.interactor.qiniu;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.net.app.QiniuUploadFile;
import com.lorbedor.data.model.net.app.QiniuUploadFileRequestBody;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.BitmapUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class QiNiuUploader implements IQiNiuUploader {
    /**
     * Supplies fresh upload credentials: getNewQiNiuInfo takes a JSON request body and emits a
     * list of QiNiuInfo.
     */
    private final IQiNiuRepository mQiNiuRepository;
    /**
     * Receives each fetched list in upload() and getUploadOverSize after mDate and serverType are
     * stamped and before any size check, so the list is stored even when the size check then
     * fails.
     */
    private final IQiNiuDataSource mQiNiuDataSource;

    private static final String USER_AVATAR_PRE = "UserAvatar/";
    private static final String GROUP_AVATAR_PRE = "GroupAvatar/GroupAvatarImage_";
    public static final int IMAGE_COMPRESS_MAX_WIDTH = 1920;
    public static final int IMAGE_COMPRESS_MAX_HEIGHT = 1920;
    public static final int IMAGE_COMPRESS_MAX_SIZE = 500;
    // 记录从平台获取的文件大小限制
    private int PlatformFileUploadLimitSize = 4096; // 默认设置为4G，单位MB

    public QiNiuUploader(IQiNiuRepository qiNiuRepository, IQiNiuDataSource qiNiuDataSource) {
        mQiNiuRepository = qiNiuRepository;
        mQiNiuDataSource = qiNiuDataSource;
    }



    /**
     * Keeps only the text from the last dot onward, so "a.tar.gz" becomes a random UUID followed
     * by ".gz", and a name with no dot becomes the bare UUID.
     */
    private static String generateUploadName(String fileName) {
        String uploadName;
        if (fileName.lastIndexOf(".") != -1) {
            uploadName = UUID.randomUUID() + fileName.substring(fileName.lastIndexOf("."));
        } else {
            uploadName = UUID.randomUUID().toString();
        }
        return uploadName;
    }


    /**
     * Mutates qiNiuUploadInfo along the way: filePath may be replaced by a converted or compressed
     * copy, isCompressFile set, and previewUrl and server overwritten from the credentials;
     * needCheckSize only takes effect when credentials are fetched here, not when uploadInfo is
     * reused.
     */
    @Override
    public Observable<QiNiuUploadResult> upload(Application app, QiNiuUploadInfo qiNiuUploadInfo, final UpCancellationSignal cancellationSignal, FileUploadGroupParam param, boolean needDeletePhoto, boolean needDeleteVideo, boolean needCheckSize) {
        // 检查是否为heic文件
        if (!qiNiuUploadInfo.isOriginFile && FileUtil.isHEIFImage(qiNiuUploadInfo.filePath)) {
            // Runs before createJson so the extension sent in the credential request is the
            // converted ".jpg"; a null result (API below 28 or an IOException) leaves the original
            // path in place.
            File file = convertHeicToJpg(app, Uri.fromFile(new File(qiNiuUploadInfo.filePath)), 90);
            if (file != null) {
                qiNiuUploadInfo.filePath = file.getAbsolutePath();
                qiNiuUploadInfo.isCompressFile = true;
            }
        }
        Observable<QiNiuInfo> startstep;
        // Reuse needs both token and key to be non-empty; getBatchUploadToken fills uploadInfo
        // this way, so its items reach the compression stage without a second request.
        if (qiNiuUploadInfo.uploadInfo != null && !TextUtils.isEmpty(qiNiuUploadInfo.uploadInfo.token) && !TextUtils.isEmpty(qiNiuUploadInfo.uploadInfo.key)) {
            if(TextUtils.isEmpty(qiNiuUploadInfo.uploadInfo.server)){
                qiNiuUploadInfo.uploadInfo.server = qiNiuUploadInfo.server;
            }
            startstep = Observable.just(qiNiuUploadInfo.uploadInfo);
        } else {
            // This code goes into the request's type field, not its projectId field: uploadType 7
            // gives 1, 2 gives 2, and all others give 0.
            int projectId = 0;
            if(qiNiuUploadInfo.uploadType == 7){
                projectId = 1;
            }else if(qiNiuUploadInfo.uploadType == 2){
                projectId = 2;
            }
            // n is 2 only for uploadTypes 4, 5 and 6, and then the request always carries target
            // type 3; otherwise it carries m. For example, uploadType 3 sends 4, uploadType 5
            // sends 3, and an unlisted type such as 9 sends 2.
            int n = 1;
            int m;
            switch (qiNiuUploadInfo.uploadType){
                case 0:
                case 2:
                case 7:
                    m = 1;
                    break;
                case 3:
                    m = 4;
                    break;
                case 4:
                    m = 1;
                    n = 2;
                    break;
                case 5:
                    m = 2;
                    n = 2;
                    break;
                case 6:
                    m = 3;
                    n = 2;
                    break;
                default:
                    m = 2;
                    break;
            }
            // n is assigned more than once, so it is not effectively final; this copy lets the
            // anonymous Func1 capture it.
            int serverType = n;
            RequestBody qiniuBody = createJson(qiNiuUploadInfo, n == 2 ? 3 : m, projectId, param);
            startstep = mQiNiuRepository.getNewQiNiuInfo(qiniuBody)
                        .flatMap(new Func1<List<QiNiuInfo>, Observable<QiNiuInfo>>() {
                            @Override
                            public Observable<QiNiuInfo> call(List<QiNiuInfo> qiNiuInfos) {
                                // One timestamp is shared by every item in the list so they all
                                // carry the same mDate.
                                Date time = Calendar.getInstance().getTime();
                                for (QiNiuInfo qiNiuInfo : qiNiuInfos) {
                                    qiNiuInfo.mDate = time;
                                    qiNiuInfo.serverType = serverType;
                                }
                                mQiNiuDataSource.saveQiNiuInfoList(qiNiuInfos);
                                // 检查文件大小是否超出限制
                                if(needCheckSize && qiNiuInfos != null && !qiNiuInfos.isEmpty() && qiNiuUploadInfo.uploadType != 5
                                    && qiNiuUploadInfo.uploadType != 4
                                    && qiNiuUploadInfo.uploadType != 6
                                        && qiNiuUploadInfo.uploadType != 7
                                        && qiNiuUploadInfo.uploadType != 2) {
                                    // Integer division truncates to whole MB, so a 150.9 MB file
                                    // counts as 150 and passes a 150 MB limit, because
                                    // checkFileOverSize tests strictly greater.
                                    int fileSize = (int) (FileUtil.getFileSize(qiNiuUploadInfo.filePath) / (1024 * 1024));
                                    // A positive return is the effective limit in MB, and it is
                                    // carried inside the error so the subscriber can report it.
                                    int maxSize = checkFileOverSize(qiNiuInfos.get(0), fileSize);
                                    if(maxSize > 0) {
                                        return Observable.error(new MdQiniuOverException("qiniu over size", maxSize));
                                    }
                                }
                                // Only the first QiNiuInfo is used for a single-file upload.
                                if (qiNiuInfos != null && qiNiuInfos.size() > 0) {
                                    return Observable.just(qiNiuInfos.get(0));
                                } else {
                                    return Observable.error(new Throwable("get qiniu upload info failed"));
                                }
                            }
                        });
        }

        // Captured after HEIC conversion but before compression, so it holds the converted path
        // when conversion succeeded and never the compressed copy.
        final String originFilePath = qiNiuUploadInfo.filePath;

        return startstep.flatMap(new Func1<QiNiuInfo, Observable<QiNiuInfo>>() {
            @Override
            public Observable<QiNiuInfo> call(QiNiuInfo o) {
                try {
                    L.d("qiniu\u4e03\u725btoken:" + o.token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only uploadTypes 0, 2, 4 and 7 pass through compression; every other type keeps
                // its file as is.
                if (qiNiuUploadInfo.uploadType != 0
                        && qiNiuUploadInfo.uploadType != 2
                        && qiNiuUploadInfo.uploadType != 4
                        && qiNiuUploadInfo.uploadType != 7) {
                    // 其他类型不压缩，直接上传
                    return Observable.just(o);
                }
                L.d("\u9644\u4ef6\u662f\u5426\u662f\u539f\u56fe\u4e0a\u4f20:" + qiNiuUploadInfo.isOriginFile);
                // Original-quality uploads are compressed only when large, while other images are
                // always compressed except GIFs.
                if (qiNiuUploadInfo.isOriginFile) {
                    // 检查文件大小
                    long fileSize = FileUtil.getFileSize(qiNiuUploadInfo.filePath);
                    // The threshold is 20 × 1024 × 1024 = 20,971,520 bytes, so a file of exactly
                    // that size is compressed.
                    if (fileSize >= 20 * 1024 * 1024) {
                        // 原图达到20M时才压缩
                        return startCompressFile(o, app, qiNiuUploadInfo, app);
                    } else {
                        return Observable.just(o);
                    }
                } else {
                    String ext = FileUtil.getFileExt(qiNiuUploadInfo.filePath);
                    // 如果图片是gif，直接返回结果
                    if (ext.equalsIgnoreCase("gif")) {
                        return Observable.just(o);
                    } else {
                        // startCompressFile rewrites qiNiuUploadInfo.filePath as a side effect and
                        // emits the same QiNiuInfo, so the next stage picks up the new path from
                        // qiNiuUploadInfo.
                        return startCompressFile(o, app, qiNiuUploadInfo, app);
                    }
                }
            }

        }).flatMap(new Func1<QiNiuInfo, Observable<QiNiuUploadResult>>() {
            @Override
            public Observable<QiNiuUploadResult> call(QiNiuInfo qiNiuInfo) {
                // Read only at this point, so it reflects any compression done in the previous
                // stage.
                String filePath = qiNiuUploadInfo.filePath;
                String fileKey;
                // Every case assigns the same key and url, so the outcome does not depend on
                // uploadType.
                switch (qiNiuUploadInfo.uploadType) {
                    case 2:
                        fileKey = qiNiuInfo.key;
                        qiNiuUploadInfo.previewUrl = qiNiuInfo.url;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        fileKey = qiNiuInfo.key;
                        qiNiuUploadInfo.previewUrl = qiNiuInfo.url;
                        break;
                    case 7:
                        fileKey = qiNiuInfo.key;
                        qiNiuUploadInfo.previewUrl = qiNiuInfo.url;
                        break;
                    default:
                        fileKey = qiNiuInfo.key;
                        qiNiuUploadInfo.previewUrl = qiNiuInfo.url;
                        break;
                }
                // Overwrites any server value set earlier with the one from the credentials
                // actually used.
                qiNiuUploadInfo.server = qiNiuInfo.server;
                // The builder receives the possibly compressed path, while originFilePath is
                // passed alongside it; onBackpressureLatest keeps only the newest unconsumed
                // emission when the subscriber falls behind.
                return Observable.create(new QiNiuOnSubscribe(new UploadManagerBuilder(app, filePath, qiNiuInfo.token, fileKey, cancellationSignal), qiNiuUploadInfo, originFilePath, needDeletePhoto, needDeleteVideo)).onBackpressureLatest();
            }
        });
    }

    /**
     * 检查文件大小是否超出限制
     * @param fileSize 文件大小，单位MB
     * @return 0表示没超出限制，否则为限制大小，单位MB
     */
    private int checkFileOverSize(QiNiuInfo qiniuInfo, int fileSize) {
        // Example: platform limit 4096 and qiniuInfo.size 100 give an effective limit of 100, so a
        // 150 MB file returns 100 and a 100 MB file returns 0. A size of zero or less means no
        // server limit, and only the platform value applies.
        int maxUploadSize = getPlatformFileUploadLimitSize();
        if(qiniuInfo != null && qiniuInfo.size > 0) {
            // 七牛返回了限制时，取两者中较小的
            maxUploadSize = Math.min(maxUploadSize, qiniuInfo.size);
        }
        if(fileSize > maxUploadSize) {
            L.d("\u6587\u4ef6\u5927\u5c0f\u8d85\u51fa\u9650\u5236\uff0c\u6587\u4ef6\u5927\u5c0f:" + fileSize + "MB" + ",\u9650\u5236\u5927\u5c0f:" + maxUploadSize + "MB");
            return maxUploadSize;
        } else {
            return 0;
        }
    }

    /**
     * 获取七牛限制大小和平台限制大小比较，取更严格得大小
     */
    private int getMaxUploadSize(QiNiuInfo qiniuInfo) {
        // Same min rule as checkFileOverSize but returns the limit itself, which is 4096 with the
        // default platform value and no server limit.
        int maxUploadSize = getPlatformFileUploadLimitSize();
        if(qiniuInfo != null && qiniuInfo.size > 0) {
            // 七牛返回了限制时，取两者中较小的
            maxUploadSize = Math.min(maxUploadSize, qiniuInfo.size);
        }
        return maxUploadSize;
    }


    /**
     * Builds a one-entry file list carrying the caller's target type and the file's extension,
     * plus the optional app, worksheet and project ids, serialized with Gson.
     */
    private RequestBody createJson(QiNiuUploadInfo qiNiuUploadInfo, int targetType, int projectId, FileUploadGroupParam param) {
        QiniuUploadFile file = new QiniuUploadFile();
        file.type = projectId;
        List<QiniuUploadFileRequestBody> files = new ArrayList<>();
        // The extension is taken from the current filePath, so any HEIC-to-JPEG conversion must
        // already have happened.
        QiniuUploadFileRequestBody item = new QiniuUploadFileRequestBody(targetType, FileUtil.getFileExtensionWithSeparator(qiNiuUploadInfo.filePath));
        files.add(item);
        file.files = files;
        if(param != null) {
            file.appId = param.appId;
            file.worksheetId = param.worksheetId;
            file.projectId = param.projectId;
        }
        Gson gson = new Gson();
        String json = gson.toJson(file);
        L.d(json);
        L.d("requestbody:", json);
        // Sent as a JSON body with UTF-8 charset, which is what getNewQiNiuInfo receives.
        return okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Produces one request entry per input file in list order; getBatchUploadToken relies on the
     * response keeping that order to pair credentials with files.
     */
    private RequestBody createJson(List<? extends QiNiuUploadInfo> qiNiuUploadInfos, int targetType, int projectId, FileUploadGroupParam param) {
        QiniuUploadFile file = new QiniuUploadFile();
        file.type = projectId;
        List<QiniuUploadFileRequestBody> files = new ArrayList<>();
        if(qiNiuUploadInfos != null && !qiNiuUploadInfos.isEmpty()) {
            for(QiNiuUploadInfo qiNiuUploadInfo : qiNiuUploadInfos) {
                String fileExt = FileUtil.getFileExtensionWithSeparator(qiNiuUploadInfo.filePath);
                // A target type of 3 is kept for every file; otherwise pictures become 1 and
                // videos 3, and other extensions become 2 unless the target was 4. For example,
                // with target 4 a video becomes 3 and a file that is neither picture nor video
                // stays 4, while with target 1 that same file becomes 2.
                int type = targetType;
                if(type != 3) {
                    try {
                        // An empty extension skips detection and keeps the caller's target type.
                        if(!TextUtils.isEmpty(fileExt)) {
                            if(FileUtil.isPicture(fileExt)) {
                                type = 1;
                            } else if(FileUtil.isVideo(fileExt)) {
                                type = 3;
                            } else if(type != 4) {
                                type = 2;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                QiniuUploadFileRequestBody item = new QiniuUploadFileRequestBody(type, fileExt);
                files.add(item);
            }
        }
        file.files = files;
        if(param != null) {
            file.appId = param.appId;
            file.worksheetId = param.worksheetId;
            file.projectId = param.projectId;
        }
        Gson gson = new Gson();
        String json = gson.toJson(file);
        L.d(json);
        L.d("requestbody:", json);
        return okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    @Override
    public void checkTokenExpires() {
        L.d("\u6821\u9a8ctoken\u65b9\u6cd5\u5f00\u59cb");
        List<Integer> targetTypes = new ArrayList<>();
        targetTypes.add(1);
        targetTypes.add(2);
        List<Integer> fileTypes = new ArrayList<>();
        fileTypes.add(1);
        fileTypes.add(2);
        fileTypes.add(3);
        fileTypes.add(4);
    }


    /**
     * Always emits qiNiuData unchanged; its real effect is replacing qiNiuUploadInfo.filePath with
     * the compressed file's path and setting isCompressFile.
     */
    private Observable<QiNiuInfo> startCompressFile(QiNiuInfo qiNiuData, Application app, QiNiuUploadInfo qiNiuUploadInfo, Context context) {
        int[] wh = BitmapUtil.getImageWidthHeight(qiNiuUploadInfo.filePath);
        try {
            // Images no larger than 1280 in both dimensions only get quality 90 recompression,
            // with no resizing.
            if (wh[0] <= 1280 && wh[1] <= 1280) {
                String bitmapStr = BitmapUtil.compressQuality(qiNiuUploadInfo.filePath, 90, context);
                qiNiuUploadInfo.filePath = bitmapStr;
                qiNiuUploadInfo.isCompressFile = true;
            } else {
                // 判断长宽比
                int temp = Math.max(wh[0], wh[1]) / Math.min(wh[0], wh[1]);
                if (temp <= 2) {
                    String bitmapStr = BitmapUtil.compressSizeAndQuality(wh, qiNiuUploadInfo.filePath, context);
                    qiNiuUploadInfo.filePath = bitmapStr;
                    qiNiuUploadInfo.isCompressFile = true;
                } else {
                    // 长宽比大于2时只做质量压缩
                    String bitmapStr = BitmapUtil.compressQuality(qiNiuUploadInfo.filePath, 90, context);
                    qiNiuUploadInfo.filePath = bitmapStr;
                    qiNiuUploadInfo.isCompressFile = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Observable.just(qiNiuData);
    }

    /**
     * Decodes through ImageDecoder, which exists only from API 28, and re-encodes as JPEG at the
     * given quality; returns null when the API is too low or an IOException occurs.
     */
    public static File convertHeicToJpg(Context context, Uri uri, int quality) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            L.w("\u5f53\u524d\u7cfb\u7edf\u4f4e\u4e8e API 28\uff0c\u65e0\u6cd5\u672c\u5730\u8f6c\u7801 HEIC");
            return null;
        }
        try {
            ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
            Bitmap bitmap = ImageDecoder.decodeBitmap(source);
            // createTempFile gives a unique name in the app cache directory, so concurrent
            // conversions do not overwrite each other.
            File outputFile = File.createTempFile("upload_", ".jpg", context.getCacheDir());
            L.d("HEIC \u8f6c JPG\uff0c\u8f93\u51fa\u5230 " + outputFile.getAbsolutePath());
            // try-with-resources closes the stream even if compress throws, so the file handle is
            // released before the file is returned.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            }
            return outputFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    //获取图片旋转角度
    private static int getExifRotation(Context context, Uri uri) {
        try {
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                ExifInterface exif = new ExifInterface(is);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotation values map to degrees; a missing tag or any other
                // orientation, such as a mirrored one, yields 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            }
        } catch (Exception e) {
            // 读取失败时按不旋转处理
        }
        return 0;
    }


    /**
     * 获取七牛接口超出大小
     * @return 需要检查大小的类型返回限制大小（MB），其他类型返回0
     */
    @Override
    public Observable<Integer> getUploadOverSize(Application app, final QiNiuUploadInfo qiNiuUploadInfo, FileUploadGroupParam fileUploadGroupParam) {
        int projectId = 0;
        if(qiNiuUploadInfo.uploadType == 7){
            projectId = 1;
        }else if(qiNiuUploadInfo.uploadType == 2){
            projectId = 2;
        }
        int fileType;
        int n;
        switch (qiNiuUploadInfo.uploadType){
            case 0:
            case 2:
            case 7:
                fileType = 1;
                n = 1;
                break;
            case 3:
                fileType = 4;
                n = 1;
                break;
            case 4:
                fileType = 1;
                n = 2;
                break;
            case 5:
                fileType = 2;
                n = 2;
                break;
            case 6:
                fileType = 3;
                n = 2;
                break;
            default:
                fileType = 2;
                n = 1;
                break;
        }
        // Same effectively-final copy as in upload(), needed because n is reassigned inside the
        // switch.
        final int serverType = n;
        // 检查是否为heic文件
        if (!qiNiuUploadInfo.isOriginFile && FileUtil.isHEIFImage(qiNiuUploadInfo.filePath)) {
            File file = convertHeicToJpg(app, Uri.fromFile(new File(qiNiuUploadInfo.filePath)), 90);
            if (file != null) {
                qiNiuUploadInfo.filePath = file.getAbsolutePath();
                qiNiuUploadInfo.isCompressFile = true;
            }
        }

        RequestBody qiniuBody = createJson(qiNiuUploadInfo, n == 2 ? 3 : fileType, projectId, fileUploadGroupParam);
        Observable<Integer> startstep = mQiNiuRepository.getNewQiNiuInfo(qiniuBody)
                .flatMap(new Func1<List<QiNiuInfo>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<QiNiuInfo> qiNiuInfos) {
                      Date time = Calendar.getInstance().getTime();
                        for (QiNiuInfo qiNiuInfo : qiNiuInfos) {
                            qiNiuInfo.mDate = time;
                            qiNiuInfo.serverType = serverType;
                        }
                        mQiNiuDataSource.saveQiNiuInfoList(qiNiuInfos);
                        // 检查文件大小是否超出限制
                        if(qiNiuUploadInfo.uploadType != 5
                                && qiNiuUploadInfo.uploadType != 4
                                && qiNiuUploadInfo.uploadType != 6
                                && qiNiuUploadInfo.uploadType != 7
                                && qiNiuUploadInfo.uploadType != 2) {
                            // The limit comes from the first returned QiNiuInfo only, combined
                            // with the platform value by getMaxUploadSize.
                            int maxSize = getMaxUploadSize(qiNiuInfos.get(0));
                            return Observable.just(maxSize);
                        } else {
                            return Observable.just(0);
                        }
                    }
                });
        return startstep;
    }

    /**
     * Expects a non-empty list: the first item's uploadType decides the project code, type mapping
     * and size rule for every item. The emitted list is the same instance that was passed in,
     * possibly with items removed.
     */
    @Override
    public <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadToken(Application app, List<T> qiNiuUploadInfos,
                                   FileUploadGroupParam fileUploadGroupParam, boolean needDeleteOverSizeFile) {
        QiNiuUploadInfo qiNiuUploadInfo = qiNiuUploadInfos.get(0);
        int projectId = 0;
        if(qiNiuUploadInfo.uploadType == 7){
            projectId = 1;
        }else if(qiNiuUploadInfo.uploadType == 2){
            projectId = 2;
        }
        int fileType;
        int n;
        switch (qiNiuUploadInfo.uploadType){
            case 0:
            case 2:
            case 7:
                fileType = 1;
                n = 1;
                break;
            case 3:
                fileType = 4;
                n = 1;
                break;
            case 4:
                fileType = 1;
                n = 2;
                break;
            case 5:
                fileType = 2;
                n = 2;
                break;
            case 6:
                fileType = 3;
                n = 2;
                break;
            default:
                fileType = 2;
                n = 1;
                break;
        }
        final int serverType = n;
        // Each item is converted before the request so createJson reads the ".jpg" extensions.
        for(T qiNiuUploadInfoItem : qiNiuUploadInfos){
            // 检查是否为heic文件
            if (!qiNiuUploadInfoItem.isOriginFile && FileUtil.isHEIFImage(qiNiuUploadInfoItem.filePath)) {
                File file = convertHeicToJpg(app, Uri.fromFile(new File(qiNiuUploadInfoItem.filePath)), 90);
                if (file != null) {
                    qiNiuUploadInfoItem.filePath = file.getAbsolutePath();
                    qiNiuUploadInfoItem.isCompressFile = true;
                }
            }
        }

        // Per-item types are refined inside the list version of createJson unless the target is 3.
        RequestBody qiniuBody = createJson(qiNiuUploadInfos, n == 2 ? 3 : fileType, projectId, fileUploadGroupParam);
        Observable<List<T>> startstep = mQiNiuRepository.getNewQiNiuInfo(qiniuBody)
                .flatMap(new Func1<List<QiNiuInfo>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(List<QiNiuInfo> qiNiuInfos) {
                        if(qiNiuInfos != null && !qiNiuInfos.isEmpty()) {
                            // Credentials are paired with files by position, so a response of any
                            // other length is rejected rather than partly applied.
                            if(qiNiuInfos.size() != qiNiuUploadInfos.size()) {
                                return Observable.error(new Throwable("qiniu info size mismatch"));
                            } else {
                                Date time = Calendar.getInstance().getTime();
                                for (QiNiuInfo QiNiuInfoItem : qiNiuInfos) {
                                    QiNiuInfoItem.mDate = time;
                                    QiNiuInfoItem.serverType = serverType;
                                }
                                // 取出对应位置赋值
                                for(int i=0;i<qiNiuInfos.size();i++) {
                                    QiNiuInfo QiNiuInfoItem = qiNiuInfos.get(i);
                                    QiNiuUploadInfo qiNiuUploadInfoItem = qiNiuUploadInfos.get(i);
                                    qiNiuUploadInfoItem.previewUrl = QiNiuInfoItem.url;
                                    qiNiuUploadInfoItem.server = QiNiuInfoItem.server;
                                    qiNiuUploadInfoItem.uploadInfo = QiNiuInfoItem;
                                }
                                // 检查文件大小是否超出限制
                                if(qiNiuUploadInfo.uploadType != 5
                                        && qiNiuUploadInfo.uploadType != 4
                                        && qiNiuUploadInfo.uploadType != 6
                                        && qiNiuUploadInfo.uploadType != 7
                                        && qiNiuUploadInfo.uploadType != 2) {
                                    // A single limit, taken from the first credential and the
                                    // platform value, is applied to every file in the batch.
                                    int maxSize = getMaxUploadSize(qiNiuInfos.get(0));
                                    int overCount = 0;
                                    int totalCount = qiNiuUploadInfos.size();
                                    if(maxSize > 0) {
                                        // 计算有几个文件超出
                                        Iterator<T> iterator = qiNiuUploadInfos.iterator();
                                        while (iterator.hasNext()) {
                                            T qiNiuInfoItem = iterator.next();
                                            long itemFileSize = FileUtil.getFileSize(qiNiuInfoItem.filePath);
                                            // The limit is in MB and the file size in bytes. The
                                            // long multiplier avoids int overflow, since 4096 ×
                                            // 1024 × 1024 is 4,294,967,296, above the int range; a
                                            // 100 MB limit compares against 104,857,600 bytes.
                                            if(itemFileSize > maxSize * 1024L * 1024) {
                                                if(needDeleteOverSizeFile) {
                                                    // Removing through the iterator changes the caller's
                                                    // list in place without a
                                                    // ConcurrentModificationException; otherwise the
                                                    // item stays and is flagged with isOverSize.
                                                    iterator.remove();
                                                } else {
                                                    qiNiuInfoItem.isOverSize = true;
                                                }
                                                overCount++;
                                            }
                                        }
                                        // A limit of zero or less skips this block, so no file is
                                        // flagged or removed.
                                        if(overCount > 0) {
                                            int finalMaxSize = maxSize;
                                            int finalOverCount = overCount;
                                            // Posting to the main looper shows the toast on the UI
                                            // thread, whatever thread the flatMap runs on.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // totalCount was taken before any removal, so a
                                                    // batch of three with one oversized file uses the
                                                    // multiple-file message with (1, limit), and a
                                                    // single oversized file uses the one-file message.
                                                    Toastor.showToast(app, totalCount > 1 ? app.getString(com.lorbedor.domain.R.string.multiple_file_oversize, finalOverCount, finalMaxSize) : app.getString(com.lorbedor.domain.R.string.one_file_oversize, finalMaxSize));
                                                }
                                            });
                                        }
                                    }
                                }
                                // The list is emitted even when items were flagged or removed, so
                                // an empty list is possible when every file was over the limit and
                                // removal was requested.
                                return Observable.just(qiNiuUploadInfos);
                            }
                        } else {
                            return Observable.error(new Throwable("get qiniu upload info failed"));
                        }
                    }
                });
        return startstep;
    }

    public int getPlatformFileUploadLimitSize() {
        return PlatformFileUploadLimitSize;
    }

    /**
     * Stored in MB with no range check. With a value of 0, checkFileOverSize in upload() rejects
     * any file of 1 MB or more, while getBatchUploadToken skips its check because the limit is not
     * positive.
     */
    public void setPlatformFileUploadLimitSize(int platformFileUploadLimitSize) {
        PlatformFileUploadLimitSize = platformFileUploadLimitSize;
    }

    @Override
    public void setFileUploadLimitSize(int size) {
        // Goes through the setter, so later calls to checkFileOverSize, getMaxUploadSize and
        // getUploadOverSize see the new value.
        setPlatformFileUploadLimitSize(size);
        L.d("qiniuuploader \u8bbe\u7f6e\u6587\u4ef6\u4e0a\u4f20\u9650\u5236\u5927\u5c0f:" + size + "MB");
    }
}
