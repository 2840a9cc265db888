package com.lorbedor.domain.viewdata.dispatch;

import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;

import java.util.List;

import rx.Observable;

/**
 * The file store for screens that upload by themselves (rich text, app description): upload
 * tokens and preview addresses.
 */
public class DispatchViewData {

    private final IQiNiuRepository mQiNiuRepository;

    public DispatchViewData(IQiNiuRepository qiNiuRepository) {
        mQiNiuRepository = qiNiuRepository;
    }

    /**
     * Upload tokens of a kind of file (1: pictures).
     */
    public Observable<List<QiNiuInfo>> getQiniuInfos(int type) {
        return mQiNiuRepository.getQiNiuInfos(type);
    }

    /**
     * A fresh signed address for a temporary file's preview address.
     */
    public Observable<String> getQiNiuPreviewUrl(String url) {
        return mQiNiuRepository.getPreviewUrl(url);
    }
}
