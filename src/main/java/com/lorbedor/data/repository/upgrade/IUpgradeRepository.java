/*
 * Declares observable-returning upgrade operations: two checks keyed by channel, version code and
 * app key, a raw fetch of a URL's body, and a row-based check that takes a locale for localized
 * release notes.
 */
package com.lorbedor.data.repository.upgrade;

import com.lorbedor.data.model.net.upgrade.UpgradeInfo;

import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

public interface IUpgradeRepository {

    Observable<UpgradeInfo> checkUpgrade(String channel, int versionCode, String appkey);

    Observable<UpgradeInfo> checkLCPUpgrade(String appkey, int versionCode, String channel);

    Observable<ResponseBody> getPrivateApiInfo(String url);

    Observable<UpgradeInfo> newCheckUpgrade(String rowId, Locale locale, int versionCode);
}
