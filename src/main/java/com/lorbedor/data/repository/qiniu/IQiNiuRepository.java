package com.lorbedor.data.repository.qiniu;

import com.lorbedor.data.model.local.QiNiuInfo;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The file store's upload tokens and preview addresses. The implementation adds the current token.
 */
public interface IQiNiuRepository {

    /**
     * One token per file described in the JSON body, in the same order.
     */
    Observable<List<QiNiuInfo>> getNewQiNiuInfo(RequestBody body);

    Observable<List<QiNiuInfo>> getQiNiuInfos(int type);

    Observable<String> getPreviewUrl(String url);
}
