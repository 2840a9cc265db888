/*
 * Lets the user set a new password at login and checks it before sending it; on success it tells
 * the page. getPasswordRegexInfo fetches the server's password rule into mPasswordRegex, which
 * resetPassword later reads, so the local format check only runs once that reply has arrived.
 * resetPassword checks the rule, then the confirmation, then encrypts the new password and sends
 * it with the account and old password. Server refusals for a bad format or a reused password
 * reach the same page errors as the local checks.
 */
package com.lorbedor.presentation.ui.login.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;
import com.lorbedor.presentation.ui.login.view.IChangePwdForLoginView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import okhttp3.ResponseBody;

/**
 * Sets the new password a login was refused without, then signs in with it. The new password is
 * checked against the server's rule and the confirmation here, and sent RSA-encrypted like the
 * login's.
 */
public class ChangePwdForLoginPresenter extends BasePresenter<IChangePwdForLoginView> implements IChangePwdForLoginPresenter {

    /**
     * Public key handed to RSA.encryptWithKey to encrypt the new password before it is sent.
     */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB";

    private final PassportViewData mPassportViewData;
    /**
     * Null until getPasswordRegexInfo succeeds; only the reply handler writes it and only
     * resetPassword reads it.
     */
    private String mPasswordRegex;

    public ChangePwdForLoginPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    @Override
    public void resetPassword(String account, String oldPassword, String newPassword, String confirmPassword) {
        // Clears errors from an earlier attempt, so only the current check's error shows.
        mView.resetFormError();
        // With no rule loaded (null or empty), the format check is skipped and the server's
        // NEW_PASSWORD_FORMAT_ERROR reply is the only format check; newPassword must not be null
        // here or below.
        if (!TextUtils.isEmpty(mPasswordRegex) && !newPassword.matches(mPasswordRegex)) {
            mView.showPasswordFormatError();
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            mView.showPasswordConfirmError();
            return;
        }
        String encrypted;
        try {
            // Only the new password is encrypted; oldPassword is passed on as given. If encryption
            // throws, the error is shown and no request is made.
            encrypted = RSA.encryptWithKey(RSA_PUBLIC_KEY, newPassword);
        } catch (Exception e) {
            mView.showError(e);
            return;
        }
        mPassportViewData.resetPasswordLogin(account, oldPassword, encrypted)
                .compose(RxUtil.<CurUser>commonNoShowError(mView))
                .compose(this.<CurUser>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any throwable that is not an APIException gets code 0 and, unless one of
                        // the two codes below is 0, ends in showError.
                        int code = e instanceof APIException ? ((APIException) e).errorCode : 0;
                        if (code == ErrorCode.NEW_PASSWORD_FORMAT_ERROR) {
                            mView.showPasswordFormatError();
                        } else if (code == ErrorCode.SAME_OLD_AND_NEW_PASSWORDS) {
                            mView.showOldNewPwdEqualsError();
                        } else {
                            mView.showError(e);
                        }
                    }

                    @Override
                    public void onNext(CurUser curUser) {
                        mView.resetPasswordSuccess();
                    }
                });
    }

    @Override
    public void getPasswordRegexInfo() {
        mPassportViewData.getPasswordRegexInfo(LanguageUtil.getUpdateLangApiByLocal(LanguageUtil.getLocalWebLang()))
                .compose(RxUtil.<ResponseBody>applyAsySchedulers())
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The reply's "data" field is read as a string and parsed again to
                            // reach passwordRegex and passwordRegexTip.
                            JSONObject json = JSONObject.parseObject(body.string());
                            json = JSONObject.parseObject(json.getString("data"));
                            mPasswordRegex = json.getString("passwordRegex");
                            mView.handleFormatAndTip(mPasswordRegex, json.getString("passwordRegexTip"));
                        } catch (Exception e) {
                            // A failure before the assignment leaves mPasswordRegex unchanged, so
                            // the format check stays off if no reply ever succeeded.
                            L.e(e.getMessage());
                        }
                    }
                });
    }
}
