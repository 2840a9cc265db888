/*
 * Presenter for the security settings screen. It covers four actions: email verification status,
 * sending a bind-email message, checking whether the account can be deleted, and, for the private
 * OEM type, whether account info may be changed. Each chain applies an RxUtil transformer that
 * takes mView and is then bound to the destroy event. Only onNext has a body in every subscriber,
 * so the view hears of a result only when a value arrives.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ISecuritySettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class SecuritySettingPresenter<T extends ISecuritySettingView> extends BasePresenter<T> implements ISecuritySettingPresenter {


    private final PassportViewData mPassportViewData;
    private final CompanyViewData mCompanyViewData;

    public SecuritySettingPresenter(PassportViewData passportViewData, CompanyViewData companyViewData) {
        mPassportViewData = passportViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void initData() {
        // The static view is drawn before the request, so the screen appears while the verify
        // status loads.
        mView.renderView();
        mPassportViewData.getProjectEmailIsVerify()
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<EmailVerfyData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmailVerfyData emailVerfyData) {
                        // The verify flag is saved into the stored user before the view renders,
                        // so later reads of isVerify see the server value.
                        getCurUser().isVerify = emailVerfyData.isverify;
                        getCurUser().save();
                        mView.renderData(emailVerfyData);
                    }
                });
    }

    @Override
    public void sendEmailVerifyMsg(final String email,final String emailKey) {

        // The captcha type is taken from OemTypeEnumBiz, so it depends on the build's OEM type
        // rather than on the caller.
        mPassportViewData.newSendProjectBindEmail(email,
                emailKey,
                OemTypeEnumBiz.getCaptchaType())
                    .compose(RxUtil.commonWithDialog(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean isSuccess) {
                            // The flag is passed through as received, so the view must handle a
                            // false result as well as true.
                            mView.renderSendResult(isSuccess);
                        }
                    });
    }

    @Override
    public void checkAllCompanyUnRegister() {
        // This chain uses the delayed-dialog transformer, unlike the other requests here.
        mPassportViewData.checkCanDeleteAccount()
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer type1) {
                        // The integer code is forwarded unchanged; the meaning of each value is
                        // left to the view.
                        mView.renderCanDeleteAccount(type1);
                    }
                });
    }

    @Override
    public void getSetting() {
        // Only private OEM builds read this setting; other builds make no request.
        if (OemTypeEnumBiz.isPrivate()) {
            mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId())
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .subscribe(new Subscriber<AppSetting>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AppSetting appSetting) {
                            mView.renderEnabledChangeAccount(appSetting.enableEditAccountInfo);
                        }
                    });
        }
    }
}
