/*
 * Presenter for the personal page that calls into current-user, passport and contact view data and
 * hands results to an IMyFrgmentView. Each request is an Rx pipeline passed through an RxUtil
 * transformer and bound to the presenter's destroy event before subscribing. getPassportSetting
 * also writes the map mode and language into preferences and asks the view to prompt for a
 * language change. getAccountStatus and showDeleteStatusDialog form the read-then-delete path for
 * the personal status, with deletion confirmed through a dialog first.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.login.AccountSettings;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.view.IMyFrgmentView;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MyFragmentPresenter<T extends IMyFrgmentView> extends BasePresenter<T> implements
        IMyFragmentPresenter {

    private final CurUserViewData mCurUserViewData;
    private final PassportViewData mPassportViewData;
    private final ContactViewData mContactViewData;

    public MyFragmentPresenter(final CurUserViewData curUserViewData,
                               final PassportViewData passportViewData, ContactViewData contactViewData) {
        mCurUserViewData = curUserViewData;
        mPassportViewData = passportViewData;
        mContactViewData = contactViewData;
    }

    @Override
    public void updateUserInfo() {
        // Only a successful emission triggers the re-render; the view reads the refreshed user
        // itself, since the CurUser value is not passed along, and errors go to SimpleSubscriber's
        // own handling.
        mCurUserViewData.updateCurUserInfo()
                .compose(RxUtil.<CurUser>applyAsySchedulers())
                .compose(this.<CurUser>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onNext(CurUser o) {
                        mView.renderUserInfo();
                    }
                });
    }


    @Override
    public void logout() {
        // Delegates entirely to the global manager, passing null as its argument.
        util().globalManager().logout(null);
    }

    @Override
    public void getPassportSetting() {
        // 私有化5.8.0后支持改变地图
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.8.0")) return;
        // Only the first AccountSettings in the returned list is read; a null or empty list
        // changes no preference and shows no dialog.
        mPassportViewData.getNewPassportSetting()
                .compose(RxUtil.<List<AccountSettings>>common(mView))
                .compose(this.<List<AccountSettings>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<AccountSettings>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the map mode and language preferences keep
                        // their previous values.
                        L.d("getPassportSetting error");
                    }

                    @Override
                    public void onNext(List<AccountSettings> accountSettings) {
                        // 获取内部设置项map字段缓存
                        if (accountSettings == null || accountSettings.isEmpty())
                            return;

                        AccountSettings currentSetting = accountSettings.get(0);
                        // The map step runs only when a non-empty map string is present; an absent
                        // map leaves map_mode as it was but still lets the language step below
                        // run.
                        if (currentSetting != null && !TextUtils.isEmpty(currentSetting.map)) {
                            if (OemTypeEnumBiz.isSupportChangeMap()) {
                                // A non-numeric map string makes parseInt throw inside onNext;
                                // RxJava's subscribe wrapper routes that to onError, so it is only
                                // logged and the language step below is skipped for this response.
                                int gdMapStatus = Integer.parseInt(currentSetting.map);
                                // map_mode is written before changeMapMode is called, so the
                                // switch runs after the new value is stored.
                                util().preferenceManager().put("map_mode", gdMapStatus);
                                MapUtils.changeMapMode();
                            } else {
                                // When the build does not support switching maps, the server value
                                // is ignored and mode 0 is stored instead.
                                util().preferenceManager().put("map_mode", 0);
                                MapUtils.changeMapMode();
                            }
                        }

                        if (currentSetting != null) {
                            util().preferenceManager().put("APP_LANG", currentSetting.appLang);
                            if (!LanguageUtil.isSupportedApiLang(currentSetting.lang)) {
                                // 后台返回了不支持的语言参数，清除cookie并改用默认语言
                                CookieManager.getInstance().removeAllCookies(null);
                                // The replacement is written onto the settings object from the
                                // response list and is then mapped to a local language exactly
                                // like a value the server sent.
                                currentSetting.lang = 1;

                            }

                            int localLang = LanguageUtil.getLocalLangByApi(currentSetting.lang);
                            // A stored value of 0, the default passed here, means no language has
                            // been cached yet.
                            int currentCacheLang = util().preferenceManager().get("key_language", 0);

                            if (currentCacheLang == 0) {
                                // With an empty cache, the value used for comparison is 0
                                // converted to an API value and back to a local value; it is only
                                // used for the check below and is not stored.
                                currentCacheLang = LanguageUtil.getLocalLangByApi(LanguageUtil.getUpdateLangApiByLocal(currentCacheLang));
                            }

                            // The new language is stored before the comparison, so the next call
                            // reads it back as the cached value and the dialog appears only once
                            // for each actual change.
                            util().preferenceManager().put("key_language", localLang);
                            if (currentCacheLang != localLang) {
                                mView.showChangeLanguageDialog();
                            }
                        }
                    }
                });
    }

    @Override
    public void getAccountStatus() {
        // Skips the request when no user is logged in or the account id is empty, and on private
        // builds older than 7.0.0.
        if (!util().globalManager().isLogin() || TextUtils.isEmpty(getCurUserAccountId())) return;
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0")) return;

        List<String> accountIdList = new ArrayList<>();
        accountIdList.add(getCurUserAccountId());
        // Errors are neither shown by the no-show-error transformer nor handled in onError, so on
        // failure the view simply keeps its current status.
        mContactViewData.getMyPersonalStatus()
                .compose(RxUtil.<MyPersonalStatusData>commonNoShowError(mView))
                .compose(this.<MyPersonalStatusData>bindToDestroyEvent())
                .subscribe(new Subscriber<MyPersonalStatusData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MyPersonalStatusData data) {
                        mView.renderAccountStatus(data);
                    }
                });
    }

    @Override
    public void showDeleteStatusDialog(final AccountStatusInfo accountStatusInfo) {
        // Only a positive callback is attached, so dismissing the dialog any other way leaves the
        // status untouched.
        new DialogBuilder(mView.context())
                .title(com.lorbedor.R.string.confirm_delete_account_status_title)
                .positiveColor(mView.context().getResources().getColor(com.lorbedor.R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        doDeleteStatus(accountStatusInfo);
                    }
                }).show();
    }

    /**
     * The view removes the status only when the cancel call emits Boolean.TRUE; null, false or an
     * error leave the view unchanged, and the error path does nothing beyond what RxUtil.common
     * does with the view.
     */
    private void doDeleteStatus(AccountStatusInfo accountStatusInfo) {
        mContactViewData.cancelPersonalStatus(accountStatusInfo.getStatusId())
                .compose(RxUtil.<Boolean>common(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        if (o != null && o) {
                            mView.deleteAccountStatus();
                        }
                    }
                });
    }

}
