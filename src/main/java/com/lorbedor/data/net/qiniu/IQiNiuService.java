package com.lorbedor.data.net.qiniu;

import com.lorbedor.data.model.local.QiNiuInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the file store: upload tokens (one per file to upload) and signed preview
 * addresses.
 */
public interface IQiNiuService {

    /**
     * JSON body QiniuUploadFile: type, files [{type, ext}], appId, worksheetId, projectId. One
     * QiNiuInfo per file, in the same order.
     */
    @POST("v1/qiniu/get_upload_token")
    Observable<List<QiNiuInfo>> getUploadToken(@Query("access_token") String token, @Body RequestBody body);

    /**
     * Tokens of a kind of file (type 1: pictures) without naming the files.
     */
    @GET("v1/qiniu/get_upload_infos")
    Observable<List<QiNiuInfo>> getUploadInfos(@Query("access_token") String token, @Query("type") int type);

    /**
     * A fresh signed address for a temporary file's preview address.
     */
    @GET("v1/qiniu/get_preview_url")
    Observable<String> getPreviewUrl(@Query("access_token") String token, @Query("url") String url);
}
