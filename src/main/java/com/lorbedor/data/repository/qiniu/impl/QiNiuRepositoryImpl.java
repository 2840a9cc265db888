/*
 * Forwards each upload-token and preview request to the IQiNiuService proxy, adding the
 * GlobalEntity token read at call time. Apart from the two injected collaborators it keeps no
 * state, and results pass back untransformed.
 */
package com.lorbedor.data.repository.qiniu.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.qiniu.IQiNiuService;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * A thin layer over IQiNiuService that adds the current token.
 */
public class QiNiuRepositoryImpl implements IQiNiuRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public QiNiuRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IQiNiuService getService() {
        return mApiServiceProxy.getProxy(IQiNiuService.class);
    }

    @Override
    public Observable<List<QiNiuInfo>> getNewQiNiuInfo(RequestBody body) {
        // The body goes through unchanged, so its JSON must already describe every file when this
        // is called.
        return getService().getUploadToken(mGlobalEntity.getToken(), body);
    }

    @Override
    public Observable<List<QiNiuInfo>> getQiNiuInfos(int type) {
        return getService().getUploadInfos(mGlobalEntity.getToken(), type);
    }

    @Override
    public Observable<String> getPreviewUrl(String url) {
        // url is passed as given; the emitted String is the service's answer with no change made
        // here.
        return getService().getPreviewUrl(mGlobalEntity.getToken(), url);
    }
}
