/*
 * Checks for app upgrades through service proxies. Three methods forward straight to the upgrade
 * service, while newCheckUpgrade posts a JSON request for one worksheet row and rebuilds an
 * UpgradeInfo from that row's fields. Inside a flatMap, the status and version code decide whether
 * an update is offered, and the first attached file's path can replace the download URL. The force
 * flags and requirement field set the update behaviour, and the release notes are replaced by a
 * locale-matched translation when one exists. Any read or parse failure in that flatMap ends with
 * a single null emitted instead of an error.
 */
package com.lorbedor.data.repository.upgrade.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.upgrade.UpgradeInfo;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.upgrade.IUpgradeService;
import com.lorbedor.data.net.worksheet.IWorksheetService;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.dalteza.assist.L;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class UpgradeRepositoryImpl implements IUpgradeRepository {

    private final ApiServiceProxy mApiServiceProxy;

    @Inject
    public UpgradeRepositoryImpl(ApiServiceProxy apiServiceProxy) {
        mApiServiceProxy = apiServiceProxy;
    }

    @Override
    public Observable<UpgradeInfo> checkUpgrade(String channel, int versionCode, String appKey) {
        L.d("旧的更新api请求参数：channel=" + channel + ", versionCode=" + versionCode + ", appkey=" + appKey);
        return mApiServiceProxy.getProxy(IUpgradeService.class).checkUpgrade(channel, versionCode, appKey);
    }

    @Override
    public Observable<UpgradeInfo> checkLCPUpgrade(String appKey, int versionCode, String channel) {
        return mApiServiceProxy.getProxy(IUpgradeService.class).checkLCPUpgrade(appKey, versionCode, channel);
    }

    @Override
    public Observable<ResponseBody> getPrivateApiInfo(String url) {
        return mApiServiceProxy.getProxy(IUpgradeService.class).getPrivateApiInfo(url);
    }

    /**
     * Delegates with a fixed key, sign and worksheet id, so only the row, locale and installed
     * version vary per call.
     */
    @Override
    public Observable<UpgradeInfo> newCheckUpgrade(String rowId, Locale locale, int versionCode) {
        return openApiGetRowById("YOUR_APP_KEY",
                "YOUR_SIGN",
                "691ec582f07cdd8e8ffb8f43",
                rowId,
                locale,
                versionCode);
    }

    /**
     * The JSON body is built synchronously when this method is called, so a JSONException escapes
     * as a RuntimeException thrown right here, not through the observable. The network call and
     * the parsing run only on subscription.
     */
    public Observable<UpgradeInfo> openApiGetRowById(String appKey, String sign, String worksheetId, String rowId, Locale locale, int versionCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", appKey);
            json.put("sign", sign);
            json.put("worksheetId", worksheetId);
            json.put("rowId", rowId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String jsonStr = json.toString();
        L.d("openApiGetRowById，json数据:" + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return mApiServiceProxy.getProxy(IWorksheetService.class)
                .openApiGetRowById(requestBody)
                .flatMap(new Func1<ResponseBody, Observable<? extends UpgradeInfo>>() {
                    @Override
                    public Observable<? extends UpgradeInfo> call(ResponseBody body) {
                        String json = null;
                        try {
                            // body.string() consumes the response body, so it can be read only
                            // once. An IOException here skips to the final null emission.
                            json = body.string();
                            try {
                                // json 数据
                                JSONObject jsonObj = new JSONObject(json);
                                // getString throws when a key is missing, so any absent required
                                // field jumps to the outer catch and yields null. Only the
                                // store-provider field below uses optString, which falls back to
                                // an empty string.
                                JSONObject dataJsonObj = jsonObj.getJSONObject("data");
                                String status = dataJsonObj.getString("691ef2e5970ae4b0f459e871");
                                String versionName = dataJsonObj.getString("691ec620d7544003b68d1e7b");
                                String versionCodeStr = dataJsonObj.getString("691ec620d7544003b68d1e7c");
                                String updateDesc = dataJsonObj.getString("691ef845d7544003b68db5d5");
                                String updateDescI18N = dataJsonObj.getString("691ffafde048429d8e3fe62b");
                                String fileUrl = dataJsonObj.getString("691ec620d7544003b68d1e7d");
                                String apkArr = dataJsonObj.getString("691ec582f07cdd8e8ffb8f46");
                                //  “691ec582f07cdd8e8ffb8f46”apk文件附件的key，“original_file_full_path”文件下载地址的key
                                // apk 的原始文件路径
                                try {
                                    // The attachment field holds a JSON array as a string. The
                                    // first entry's original path overrides the separate URL field
                                    // only when it is non-empty, and any failure here keeps the
                                    // earlier fileUrl instead of aborting the parse.
                                    if (!TextUtils.isEmpty(apkArr)) {
                                        JSONArray jsonArrayObj = new JSONArray(apkArr);
                                        if (jsonArrayObj.length() > 0) {
                                            JSONObject objItem = jsonArrayObj.getJSONObject(0);
                                            String originUrl = objItem.getString("original_file_full_path");
                                            if (!TextUtils.isEmpty(originUrl)) {
                                                fileUrl = originUrl;
                                            }
                                        }
                                    }
                                    L.d("更新 apk 下载地址:" + fileUrl);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                String fileSizeStr = dataJsonObj.getString("694ce9a6470e0cc059a98101");
                                String forceUpdateImmediately = dataJsonObj.getString("691ec620d7544003b68d1e7f");
                                String forceUpdate = dataJsonObj.getString("691ec620d7544003b68d1e7e");
                                String updateRequirement = dataJsonObj.getString("691ec620d7544003b68d1e80");
                                String minSupportVersion = dataJsonObj.getString("691ec620d7544003b68d1e81");
                                String appStoreProvider = dataJsonObj.optString("693a82b64e453965ec5b9dc1");

                                // 构建还原成原来返回的结果类
                                UpgradeInfo bean = new UpgradeInfo();
                                bean.versionName = versionName;
                                // The version code is trimmed before parsing, so " 125 " gives
                                // 125, while non-numeric text leaves versionCode as UpgradeInfo
                                // set it. With an installed versionCode of 120 and a parsed 125,
                                // update becomes true only if the status text also equals the
                                // literal below.
                                if (!TextUtils.isEmpty(versionCodeStr)){
                                    try {
                                        bean.versionCode = Integer.parseInt(versionCodeStr.trim());
                                    } catch (NumberFormatException ignore) {
                                        // 服务器返回的非数字时，不做处理
                                    }
                                }
                                // 更新的标签是生效中，并且当前app的版本比较小，则更新
                                bean.update = "生效中".equalsIgnoreCase(status) && versionCode < bean.versionCode;

                                bean.fileUrl = fileUrl;
                                // A size that does not parse as an int is logged and leaves
                                // fileSize unchanged; the rest of the result is still built.
                                if (!TextUtils.isEmpty(fileSizeStr)){
                                    // 判断服务器返回的文件大小，是否为数字
                                    try {
                                        bean.fileSize = Integer.parseInt(fileSizeStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A flag is on only when its field is exactly "1". An immediate
                                // force also sets force_update, so forceUpdate "0" with
                                // forceUpdateImmediately "1" makes both true.
                                bean.force_update = "1".equalsIgnoreCase(forceUpdate);
                                bean.force_update_immediately = "1".equalsIgnoreCase(forceUpdateImmediately);
                                if (bean.force_update_immediately) {
                                    bean.force_update = true;
                                }
                                // A requirement of "1" maps to mode "2"; anything else, including
                                // an empty value, maps to mode "1".
                                bean.mode = "1".equalsIgnoreCase(updateRequirement) ? "2" : "1";
                                bean.serverVersion = minSupportVersion;
                                // The plain notes are the default and survive unless a non-empty
                                // translation is chosen below.
                                bean.log = updateDesc;
                                bean.outDownLoadUrl = appStoreProvider;
                                // 处理多语言
                                if (!TextUtils.isEmpty(updateDescI18N) && !TextUtils.isEmpty(updateDescI18N)) {
                                    // Missing language keys read as empty through optString. A
                                    // malformed translation object, however, throws into the outer
                                    // catch, and the whole result is replaced by null.
                                    JSONObject multiLanJsonObj = new JSONObject(updateDescI18N);
                                    String zh = multiLanJsonObj.optString("zh");
                                    String zht = multiLanJsonObj.optString("zht");
                                    String en = multiLanJsonObj.optString("en");
                                    String jp = multiLanJsonObj.optString("jp");

                                    // With a null locale the untranslated notes are kept.
                                    if (locale != null) {
                                        String lang = locale.getLanguage();
                                        String country = locale.getCountry();
                                        String log = null;
                                        // For zh with TW, HK or MO the code prefers zht and falls
                                        // back to zh; any other zh country prefers zh and falls
                                        // back to zht. For example, zh_HK with an empty zht uses
                                        // zh.
                                        if ("zh".equals(lang)) {
                                            if ("TW".equalsIgnoreCase(country)
                                                    || "HK".equalsIgnoreCase(country)
                                                    || "MO".equalsIgnoreCase(country) ) {
                                                if (!TextUtils.isEmpty(zht)) {
                                                    log = zht;
                                                } else {
                                                    log = zh;
                                                }
                                            } else if (!TextUtils.isEmpty(zh)) {
                                                log = zh;
                                            } else {
                                                log = zht;
                                            }
                                        } else if ("ja".equals(lang)) {
                                            log = jp;
                                        } else if ("en".equals(lang)) {
                                            log = en;
                                        }
                                        if (!TextUtils.isEmpty(log)) {
                                            bean.log = log;
                                        }
                                    }
                                }

                                // The logging is wrapped so that a Gson failure cannot discard the
                                // result that is already built.
                                try {
                                    L.d("新更新api请求结果：" + new Gson().toJson(bean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return Observable.just(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Reached only after one of the caught exceptions above, so subscribers
                        // receive null rather than an onError.
                        return Observable.just(null);
                    }
                });
    }
}
