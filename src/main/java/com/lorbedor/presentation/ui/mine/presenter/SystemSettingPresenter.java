/*
 * Drives the system settings screen: each public method starts one action and reports its outcome
 * back through the attached view, mostly through RxJava chains composed with RxUtil helpers and
 * bindToDestroyEvent. Language and map changes call the passport setting API unless the
 * private-version check against 5.8.0 holds. A successful language change then stores the local
 * value, applies it and restarts the app. Cache size and cache clearing cover the external cache,
 * internal cache and files directories plus the image disk cache, inside Observable.create blocks.
 * Update checks with a non-empty organization list other than "0" are filtered against the user's
 * companies before any dialog appears.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.app.utils.DataCleanUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.util.OemUtils;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.EventRefreshCompanySuccess;
import com.lorbedor.presentation.ui.mine.view.ISystemSettingView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Generic over the view type so a subclass can bind a more specific view; mView, util(),
 * getAppComponent() and bindToDestroyEvent() are not declared here and come from BasePresenter.
 */
public class SystemSettingPresenter<T extends ISystemSettingView> extends BasePresenter<T> implements ISystemSettingPresenter {

    private final ContactPatch mContactPatch;
    private final PassportViewData mPassportViewData;
    private final ChatViewData mChatViewData;
    private final CompanyViewData mCompanyViewData;

    /**
     * Stores the collaborators used by the address book reset, the debug info fetch, the update
     * filter and the language and map setting calls.
     */
    public SystemSettingPresenter(ContactPatch contactPatch, ChatViewData chatViewData,
                                  CompanyViewData companyViewData, PassportViewData passportViewData) {
        mContactPatch = contactPatch;
        mChatViewData = chatViewData;
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void loadSetting() {
        // Always passes null, so the view gets no PassportSetting from this call.
        mView.refreshSetting(null);
    }

    @Override
    public void changeLanguage(int type) {
        // Picking the language already set returns at once, with no request, preference write or
        // restart.
        if (LanguageUtil.getSetLanguageType() == type) return;

        // 授权版本，小于5.8不调用修改名称语言接口
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.8.0")) {
            // This branch stores the local type as given, with no API code conversion, then
            // applies it and restarts.
            util().preferenceManager().put("key_language", type);
            LanguageUtil.setApplicationLanguage(mView.context());
            OemUtils.getInstance().setLang(LanguageUtil.getLocalWebLang());
            mView.restartApp();
        } else {
            // The local type is translated to the API's code here and, on success, mapped back
            // with getLocalLangByApi, so the stored value is the result of that round trip rather
            // than the raw type.
            int apiLang = LanguageUtil.getUpdateLangApiByLocal(type);
            // Setting key 6 carries the API language code as text.
            mPassportViewData.updatePassportSettingNew(6, String.valueOf(apiLang))
                    .compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are dropped here, so a failed request leaves the stored language
                        // unchanged and the app running.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A false reply also changes nothing; only true stores, applies and
                            // restarts.
                            if (aBoolean) {
                                int localLang = LanguageUtil.getLocalLangByApi(apiLang);
                                util().preferenceManager().put("key_language", localLang);
                                LanguageUtil.setApplicationLanguage(mView.context());
                                OemUtils.getInstance().setLang(LanguageUtil.getLocalWebLang());
                                mView.restartApp();
                            }
                        }
                    });
        }

    }

    @Override
    public void calcCacheSize() {
        // Sums byte counts on whatever scheduler applyAsySchedulers selects; the first exception
        // stops the sum and is sent as onError, so no partial total ever reaches renderCacheSize.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                long size = 0;
                try {
                    Context context = getAppComponent().context();
                    size += DataCleanUtil.getExternalCacheSize(context);
                    size += DataCleanUtil.getInternalCacheSize(context);
                    size += DataCleanUtil.getFilesSize(context);

                    // If this folder does not exist, isDirectory() is false and File.length()
                    // returns 0, so an absent image cache adds nothing.
                    File glideCacheFile = new File(context.getCacheDir(), "image_manager_disk_cache");
                    size += getGlideCacheSize(glideCacheFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // The byte total is turned into a display string here, and that string is what
                // renderCacheSize receives.
                subscriber.onNext(FileUtil.getFormatSize(size));
                subscriber.onCompleted();
            }
        })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<String>applyAsySchedulers())
                .compose(RxUtil.<String>error(mView))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.renderCacheSize(s);
                    }
                });
    }

    /**
     * Recursively sums file lengths: a plain file returns its length, a directory returns the sum
     * of its children, and a null from listFiles counts as 0. Example: a folder with files of 100
     * and 250 bytes and an empty subfolder gives 100 + 250 + 0 = 350.
     */
    private long getGlideCacheSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getGlideCacheSize(child);
            }
        }
        return size;
    }

    @Override
    public void clearCache() {
        // Clears the image disk cache, external cache, internal cache and files directory in that
        // order; an exception stops the remaining steps and skips finishClearCache.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    Context context = getAppComponent().context();
                    ImageLoader.glideClearDiskCache(context);
                    DataCleanUtil.cleanExternalCache(context);
                    DataCleanUtil.cleanInternalCache(context);
                    DataCleanUtil.cleanFiles(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void e) {
                        // The image memory cache is cleared in onNext, after all disk steps have
                        // finished, not inside the Observable block.
                        ImageLoader.glideClearMemoryCache(getAppComponent().context());
                        mView.finishClearCache();
                    }
                });
    }

    /**
     * 检测更新
     */
    @Override
    public void checkUpdate() {
        // A result without a new version shows no_update directly; a new version goes through the
        // organization filter first.
        util().upgradeManager().checkUpgrade()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<VersionInfo>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<VersionInfo>() {
                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        if (versionInfo.hasNewVersion) {
                            checkVersionInfoIsCompanyUpdate(versionInfo);
                        } else {
                            mView.showMsg(com.lorbedor.R.string.no_update);
                        }
                    }
                });
    }

    /**
     * An empty organizationIds or "0" is treated as unrestricted and shows the dialog at once.
     * Otherwise the ids form a comma-separated list, and the dialog shows only if one equals a
     * companyId of the user's companies. Example: "12,34" with companies 34 and 56 matches on 34;
     * "12" with only 56 shows no_update.
     */
    private void checkVersionInfoIsCompanyUpdate(final VersionInfo versionInfo) {
        if (TextUtils.isEmpty(versionInfo.organizationIds) || "0".equals(versionInfo.organizationIds)
        ) {
            mView.showCheckUpdateDialog(versionInfo);
        } else {
            mCompanyViewData.getCompanies()
                    .compose(RxUtil.<List<Company>>common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<List<Company>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<Company> companies) {
                            // A null or empty company list, or a failed fetch (onError is empty),
                            // ends with neither a dialog nor a message.
                            if (companies != null && companies.size() > 0) {
                                String[] versionCompanyArr = versionInfo.organizationIds.split(",");
                                boolean isMatched = false;
                                // String.split drops trailing empty strings, so an input made only
                                // of commas such as "," yields length 0 and reaches the else
                                // branch, which shows the dialog.
                                if (versionCompanyArr.length > 0) {
                                    q:
                                    for (String versionCompanyId : versionCompanyArr) {
                                        for (Company userCompany : companies) {
                                            // Exact string comparison: "12, 34" splits into "12"
                                            // and " 34", and " 34" does not equal "34".
                                            if (versionCompanyId.equals(userCompany.companyId)) {
                                                isMatched = true;
                                                // The labelled break leaves both loops on the first
                                                // match.
                                                break q;
                                            }
                                        }
                                    }
                                    if (isMatched) {
                                        mView.showCheckUpdateDialog(versionInfo);
                                    } else {
                                        mView.showMsg(com.lorbedor.R.string.no_update);
                                    }
                                } else {
                                    mView.showCheckUpdateDialog(versionInfo);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void resetAddressBook() {
        // The result of the private-version check against 5.5.0 is passed as executeFullUpdate's
        // only argument.
        mContactPatch.executeFullUpdate(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //刷新通讯录后，重新拉取公司列表
                            MDEventBus.getBus().post(new EventRefreshCompanySuccess());
                        }
                        // The result message is shown for both outcomes; only success posts the
                        // refresh event.
                        mView.showMsg(aBoolean ? com.lorbedor.R.string.reset_success : com.lorbedor.R.string.reset_fail);
                    }
                });
    }

    @Override
    public void getDevicePushInfo() {
        // The fetched debug info goes straight to rendetPushInfo; onError is empty, so nothing is
        // shown on failure.
        mChatViewData.getDebuginfo()
                .compose(RxUtil.<DebugInfoData>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<DebugInfoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(DebugInfoData debugInfoData) {
                        mView.rendetPushInfo(debugInfoData);
                    }
                });
    }

    /**
     * 清处webview缓存
     */
    @Override
    public void clearWebViewCache() {
        // A temporary WebView is built only to call its cache, history and form-data clears, then
        // destroyed; WebView requires this to run on the main thread.
        WebView web=new WebView(mView.context());
        web.clearCache(true);
        web.clearHistory();
        web.clearFormData();
        web.destroy();

        // A null callback means no completion notice; flush writes the cookie store's current
        // state to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        WebStorage.getInstance().deleteAllData();

        // The toast appears without waiting for the asynchronous cookie removal to finish.
        util().toastor().showToast(com.lorbedor.R.string.execute_success);
    }

    @Override
    public void changeMapMode(final int type) {
        // 高德地图：1，百度地图：0
        int mapValue = 0;
        // Any type other than 1 becomes 0; for example 2 and -1 both send 0.
        if (type == 1) {
            mapValue = 1;
        }
        // mapValue is reassigned above, so it is not effectively final; this copy lets the
        // anonymous Subscriber read it.
        final int finalMapInt = mapValue;

        // 授权版本，小于5.8不调用地图接口
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.8.0")) {
            // Below 5.8.0 on a private build no request is sent and success is reported at once.
            mView.changeMapSuccess(true, finalMapInt);
        } else {
            // Setting key 19 carries the map value; a false reply and an error both report failure
            // along with the requested value.
            mPassportViewData.updatePassportSettingNew(19, String.valueOf(mapValue))
                    .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.changeMapSuccess(false, finalMapInt);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            mView.changeMapSuccess(aBoolean, finalMapInt);
                        }
                    });
        }

    }

    @Override
    public void changeDarkMode(int type) {
        // Applies the chosen mode locally and always restarts, with no server call.
        DarkModeUtils.changeDarkLightMode(type);
        mView.restartApp();
    }
}
