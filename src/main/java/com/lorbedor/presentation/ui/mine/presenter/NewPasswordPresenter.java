/*
 * Checks the new password the user typed, then submits the change. The format rule is a
 * server-supplied regex, fetched by getPasswordRegexInfo, on private deployments where that fetch
 * has succeeded, and a default rule everywhere else. Private deployments below 4.1.0 receive the
 * old password and the plain text values. All other deployments receive the RSA-encrypted new
 * values and a null old password.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.INewPasswordView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.StringUtil;

import okhttp3.ResponseBody;

public class NewPasswordPresenter<T extends INewPasswordView> extends BasePresenter<T> implements INewPasswordPresenter {

    PassportViewData mPassportViewData;

    public NewPasswordPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    /**
     * Both fields are set only by getPasswordRegexInfo and stay null until it succeeds.
     */
    private String mPasswordRegex;
    private String passwordRegexTip;

    @Override
    public void modifyPassword(String oldPwd, String newPwd, String renewPwd) {
        // The checks run in this order: format, then the confirmation match, then old not equal to
        // new. The first check that fails shows its own error and stops the method.
        if (OemTypeEnumBiz.isPrivate() && !TextUtils.isEmpty(mPasswordRegex)) {
            if (!StringUtil.isPasswordValid(newPwd, mPasswordRegex)) {
                mView.showNewPasswordFormatError(passwordRegexTip);
                return;
            }
        } else {
            if (!StringUtil.isPasswordValid(newPwd)) {
                mView.showPasswordFormatError();
                return;
            }
        }

        // Example: "abc123X" against "abc123x" gives the confirmation error before the old
        // password is ever compared.
        if (!newPwd.equals(renewPwd)) {
            mView.showPasswordConfirmError();
            return;
        }

        if (oldPwd.equals(newPwd)) {
            mView.showOldNewPwdEqualsError();
            return;
        }


        // 私有化部署低于4.1.0时不做RSA加密
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.1.0")) {
            mPassportViewData.modifyPassword(oldPwd, newPwd, renewPwd)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                mView.showModifySuccess();
                            }
                        }
                    });
            // Returning here keeps the encrypted request below from also being sent.
            return;
        }

        // Encryption happens only after all checks, because the comparisons above need the plain
        // text values.
        newPwd = SafetyCertifyUtils.getInstance().getRsaEncryptPwd(newPwd);
        renewPwd = SafetyCertifyUtils.getInstance().getRsaEncryptPwd(renewPwd);

        mPassportViewData.modifyPassword(null, newPwd, renewPwd)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            mView.showModifySuccess();
                        }
                    }
                });
    }

    @Override
    public void getPasswordRegexInfo() {
        // The local web language code is converted into the code the regex API expects.
        int lang = LanguageUtil.getLocalWebLang();
        int requestLang = LanguageUtil.getUpdateLangApiByLocal(lang);
        mPassportViewData.getPasswordRegexInfo(requestLang)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        if (body != null) {
                            try {
                                // The response's "data" field is itself a JSON string, so it is
                                // parsed a second time. Any exception is logged with L.e, and
                                // renderPasswordRegex is then skipped.
                                JSONObject json = JSONObject.parseObject(body.string());
                                json = JSONObject.parseObject(json.getString("data"));
                                mPasswordRegex = json.getString("passwordRegex");
                                passwordRegexTip = json.getString("passwordRegexTip");
                                mView.renderPasswordRegex(mPasswordRegex, passwordRegexTip);
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    }
                });
    }
}
