/*
 * Sets the app up for a private deployment server. There are two paths: a typed URL is cut down to
 * scheme, host and port and applied at once, or the server's setting JSON is fetched, shown by the
 * view and later passed back for saving. Both paths end in configByUrlHost. It rewrites the static
 * NetConstant endpoints, the Retrofit base URL and many preference keys, and appends each new
 * endpoint to a cached JSON list. It then posts a success event and closes the view. Every path
 * calls back into mView, so the view must be attached while a call runs.
 */
package com.lorbedor.presentation.ui.login.presenter.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.data.model.net.login.PrivateDeploySettingData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.OemUtils;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.event.EventPrivateApiConfiguedSuccess;
import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;
import com.lorbedor.presentation.ui.login.view.IPrivateDeploySettingView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PrivateDeploySettingPresenter<T extends IPrivateDeploySettingView> extends BasePresenter<T> implements IPrivateDeploySettingPresenter {

    /**
     * Source of the setting request; it is shared only with getInfoByUrl.
     */
    private final CurUserViewData mViewData;

    public PrivateDeploySettingPresenter(CurUserViewData viewData) {
        mViewData = viewData;
    }

    @Override
    public void getInfoByUrl(String url) {
        // The commonWithDialog transformer ties the request to mView. bindToDestroyEvent ties the
        // subscription to the presenter's destroy event, so a late response does not reach a
        // torn-down view.
        mViewData.getPrivateInfo(url)
                .compose(RxUtil.<ResponseBody>commonWithDialog(mView)).compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A null body, or JSON without a data field, is dropped without any
                        // message; only a read or parse exception shows the config_failed toast.
                        if (responseBody != null) {
                            try {
                                String response = responseBody.string();
                                PrivateDeploySettingData entity = new Gson().fromJson(response, PrivateDeploySettingData.class);
                                if (entity != null && entity.data != null) {
                                    ((IPrivateDeploySettingView) mView).renderSettingInfo(entity.data, url);
                                }
                            } catch (Exception e) {
                                PrivateDeploySettingPresenter.this.util().toastor().showToast(R.string.config_failed);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void localSplicingUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The pattern needs an http or https scheme and a dotted host; a string that fails it
            // only shows illegal_url and changes no settings.
            if (!PatternUtils.patternCompile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?.*", url)) {
                ((IPrivateDeploySettingView) mView).showMsg(R.string.illegal_url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    int port = uri.getPort();
                    uri.getPath();
                    StringBuilder sb = new StringBuilder();
                    sb.append(scheme);
                    sb.append("://");
                    sb.append(host);
                    if (port != -1) {
                        sb.append(":");
                        sb.append(port);
                    }
                    String baseUrl = sb.toString();
                    L.d("");
                    // The slash check keeps the joined info URL from getting a double slash.
                    String apiInfoUrl = baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "wwwapi/private/getApiInfo";
                    PrivateApiHostHistory history = new PrivateApiHostHistory(baseUrl, apiInfoUrl);
                    // Writes the same private_api_current key that saveToLocalHistory writes, but
                    // this path does not add the host to the private_api_history list.
                    util().preferenceManager().put("private_api_current", new Gson().toJson(history));
                    // With a null setting, the upload URL falls back to host +
                    // "/file/lorbedor/upload", and the SSO and polling flags end up false.
                    this.configByUrlHost(null, baseUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void savePrivateHostInfo(PrivateDeploySetting setting, boolean isSmsValVisible, String apiInfoUrl) {
        // History is saved before the license check, so a rejected community-edition server still
        // ends up in the history and as the current entry.
        saveToLocalHistory(setting, apiInfoUrl);
        String host = setting.host;
        if (setting.licenseVersion == 0) { //社区版
            ((IPrivateDeploySettingView) mView).showMsg(R.string.private_community_error_msg);
            // Returning here leaves every endpoint, Retrofit URL and configuration flag unchanged.
            return;
        }
        configByUrlHost(setting, host);
        // Runs after configByUrlHost has written the new preferences, using the view's context to
        // decide the flag.
        OemUtils.getInstance().setNeedRemoveGetToken(OemTypeEnumBiz.isPrivateAndOver1570(((IPrivateDeploySettingView) mView).context()));
    }

    /**
     * Keeps one history entry per host. A host already in the list is not re-added, so its stored
     * version stays the old one. The current entry is still rewritten on every call. Unreadable
     * cached JSON is logged and treated as an empty list.
     */
    private void saveToLocalHistory(PrivateDeploySetting setting, String apiInfoUrl) {
        String cacheValue = util().preferenceManager().get("private_api_history", "");
        ArrayList<PrivateApiHostHistory> stringArrayList = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(cacheValue)) {
            try {
                stringArrayList = gson.fromJson(cacheValue, new TypeToken<ArrayList<PrivateApiHostHistory>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (stringArrayList == null) {
            stringArrayList = new ArrayList<>();
        }
        boolean isContained = false;
        for (PrivateApiHostHistory history : stringArrayList) {
            if (history.host.equals(setting.host)) {
                isContained = true;
                break;
            }
        }
        PrivateApiHostHistory currentHistory = new PrivateApiHostHistory(setting.host, apiInfoUrl);
        currentHistory.version = setting.version;
        if (!isContained) {
            stringArrayList.add(currentHistory);
            util().preferenceManager().put("private_api_history", gson.toJson(stringArrayList));
        }
        util().preferenceManager().put("private_api_current", gson.toJson(currentHistory));
    }

    /**
     * Gson gives null for an empty string, which is the default when the key was never written;
     * each caller swaps null for a new list.
     */
    private List<APIEntity> getCacheApiList() {
        List<APIEntity> list = new Gson().fromJson(util().preferenceManager().get("api_list", ""), new TypeToken<List<APIEntity>>() {
        }.getType());
        return list;
    }

    private List<APIEntity> getCacheApiSocketList() {
        List<APIEntity> list = new Gson().fromJson(util().preferenceManager().get("api_socket_list", ""), new TypeToken<List<APIEntity>>() {
        }.getType());
        return list;
    }

    private List<APIEntity> getCacheHostList() {
        List<APIEntity> list = new Gson().fromJson(util().preferenceManager().get("host_list", ""), new TypeToken<List<APIEntity>>() {
        }.getType());
        return list;
    }


    private List<APIEntity> getCacheUploadList() {
        List<APIEntity> list = new Gson().fromJson(util().preferenceManager().get("private_upload_url_list", ""), new TypeToken<List<APIEntity>>() {
        }.getType());
        return list;
    }

    /**
     * Host must be a base with no trailing slash, since each endpoint is built by appending a
     * path. An empty or null host does nothing at all, with no message.
     */
    private void configByUrlHost(PrivateDeploySetting setting, String host) {/**
         * 设置基础请求链接
         * */
        if (!TextUtils.isEmpty(host)) {
            // With a null setting this stores Gson's JSON form of null under the key.
            util().preferenceManager().put("PrivateDeploySetting", new Gson().toJson(setting));
            {
                String api = host + "/api/";
                // The Retrofit base URL, NetConstant.API and the api preference all get the same
                // value, so the live client and the next start agree.
                RetrofitUtil.setBaseUrl(getAppComponent().retrofit(), api);
                NetConstant.API = api;
                util().preferenceManager().put("api", api);
                APIEntity entity = new APIEntity(api);
                ArrayList<APIEntity> cacheList = (ArrayList<APIEntity>) getCacheApiList();
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                }
                // Contains depends on APIEntity equality, which keeps one entry per endpoint; a
                // list is rewritten only when it grows.
                if (!cacheList.contains(entity)) {
                    cacheList.add(entity);
                    util().preferenceManager().put("api_list", new Gson().toJson(cacheList));
                }
            }
            {
                // The socket endpoint is the bare host, with no path added.
                NetConstant.API_SOCKET = host;
                util().preferenceManager().put("api_socket", NetConstant.API_SOCKET);
                APIEntity entity = new APIEntity(host);
                ArrayList<APIEntity> cacheList = (ArrayList<APIEntity>) getCacheApiSocketList();
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                }

                if (!cacheList.contains(entity)) {
                    cacheList.add(entity);
                    util().preferenceManager().put("api_socket_list", new Gson().toJson(cacheList));
                }
            }

            {
                NetConstant.HOST = host;
                util().preferenceManager().put("host", host);

                APIEntity entity = new APIEntity(host);
                ArrayList<APIEntity> cacheList = (ArrayList<APIEntity>) getCacheHostList();
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                }

                if (!cacheList.contains(entity)) {
                    cacheList.add(entity);
                    util().preferenceManager().put("host_list", new Gson().toJson(cacheList));
                }
            }


            {
                NetConstant.APPROVAL = host + "/approve/";
                util().preferenceManager().put("approval_api_v2", NetConstant.APPROVAL);
            }

            {
                NetConstant.CHECK = host + "/check/";
                util().preferenceManager().put("check_api_v2", NetConstant.CHECK);
            }

            {
                // A server setting supplies its own upload URL. Otherwise a path is added to the
                // host, so host h gives h/file/lorbedor/upload.
                NetConstant.PrivateQiniuUp = setting != null ? setting.uploadUrl : host + "/file/lorbedor/upload";

                util().preferenceManager().put("private_upload_url", NetConstant.PrivateQiniuUp);

                APIEntity entity = new APIEntity(NetConstant.PrivateQiniuUp);
                ArrayList<APIEntity> cacheList = (ArrayList<APIEntity>) getCacheUploadList();
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                }

                if (!cacheList.contains(entity)) {
                    cacheList.add(entity);
                    util().preferenceManager().put("private_upload_url_list", new Gson().toJson(cacheList));
                }
            }
            {
                //用户成功输入一次才记录用户已经配置信息
                boolean privateConfigedInfo = util().preferenceManager().get("PRIVATE_DEPLOY_INFO_CONFIRGED", false);
                if (!privateConfigedInfo) {
                    util().preferenceManager().put("PRIVATE_DEPLOY_INFO_CONFIRGED", true);
                }
                // SSO and polling are reset to false before the setting can set them, so a null
                // setting clears earlier values. The LDAP and register flags are written only when
                // a setting exists, so those keep their earlier values.
                util().preferenceManager().put("private_deploy_soo_login", false);
                if (setting != null) {
                    util().preferenceManager().put("private_deploy_soo_login", setting.isH5SsoApp());
                    util().preferenceManager().put("private_deploy_show_ldap", setting.isPrivateShowLdap());
                    util().preferenceManager().put("private_deploy_show_register", setting.isPrivateShowRegister());
                }
                util().preferenceManager().put("private_deploy_socketpolling", false);
                if (setting != null) {
                    util().preferenceManager().put("private_deploy_socketpolling", setting.socketPolling);
                }
            }


            // Raised after the upload URL has changed, so the next use of MyQiniuZone sees the
            // flag.
            MyQiniuZone.getInstance().setNeedRefreshUploader(true);

            L.d("配置私有部署信息成功:  " + "\n api:" + NetConstant.API + "\n" +
                    "host:" + NetConstant.HOST + "\n" +
                    "chat:" + NetConstant.API_SOCKET + "\n" +
                    "check:" + NetConstant.CHECK + "\n" +
                    "approve:" + NetConstant.APPROVAL + "\n" +
                    "uploadUrl:" + NetConstant.PrivateQiniuUp);

            ((IPrivateDeploySettingView) mView).showMsg(R.string.config_success);
            // The event is posted before the delayed close, so subscribers see it while the view
            // is still alive.
            MDEventBus.getBus().post(new EventPrivateApiConfiguedSuccess());
            ((IPrivateDeploySettingView) mView).getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may already be gone when the 300 ms delay ends, so a failure to
                    // finish it is ignored.
                    try {
                        ((IPrivateDeploySettingView) mView).finishView();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }, 300);
        }
    }

}
