package com.lorbedor.data.cache.source.qiniu;

import com.lorbedor.data.model.local.QiNiuInfo;

import java.util.List;

/**
 * Upload tokens of the file store, cached on the device.
 */
public interface IQiNiuDataSource {

    boolean saveQiNiuInfoList(List<QiNiuInfo> qiNiuInfos);
}
