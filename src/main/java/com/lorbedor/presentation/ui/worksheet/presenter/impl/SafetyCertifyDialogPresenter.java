/*
 * Presenter for an identity-check dialog. It turns a typed password, or a gesture or fingerprint
 * credential read from preferences, into a URL-encoded, RSA-encrypted value and sends it through
 * PassportViewData. It then routes the result or the error codes back to the view.
 * checkAccountOneHourValidated first asks whether a recent validation still holds: on true it
 * re-enters checkAccount with no account or password, otherwise it starts the button or workflow
 * certification chosen by page type. addIdentity fetches a new credential and saveIdentity stores
 * it under the gesture or fingerprint key, which checkAccount later reads back. Every request is
 * bound to the destroy event, so callbacks stop after teardown.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISafetyCertifyDialogView;
import com.lorbedor.presentation.util.app.CookieHelper;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.net.URLEncoder;

import rx.Subscriber;

public class SafetyCertifyDialogPresenter<T extends ISafetyCertifyDialogView> extends BasePresenter<T>
        implements
        ISafetyCertifyDialogPresenter {
    /**
     * Data source for every passport call; it is given once in the constructor and shared by all
     * methods.
     */
    private final PassportViewData mPassportViewData;
    public SafetyCertifyDialogPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    /**
     * Verifies the account with either the typed password or a stored credential. isHolding stays
     * null for a typed password and becomes true when a gesture or fingerprint credential from
     * saveIdentity is used instead.
     */
    @Override
    public void checkAccount(String phoneEmailAccount, final String verificationCode, final String captchaType, String password, Boolean isVerify) {
        String encryptPass = password;
        Boolean isHolding = null;
        // Validate type 2 selects the gesture credential and 3 the fingerprint credential; any
        // other value keeps the password argument as it is.
        int type = SafetyCertifyUtils.getInstance().getCurrentValidateType(mView.getPageType());
        if (type == 2) {
            encryptPass = util().preferenceManager().uGet("GESTURE_IDENTITY", "");
            // Logs only whether a credential was found and masks its content.
            L.d("手势pwd：" + (TextUtils.isEmpty(encryptPass) ? "" : "******"));
            isHolding = true;
        } else if (type == 3) {
            encryptPass = util().preferenceManager().uGet("FINGERPRINT_IDENTITY", "");
            L.d("指纹pwd：" + (TextUtils.isEmpty(encryptPass) ? "" : "******"));
            isHolding = true;
        }
        // URL-encoding runs before encryption, so the server receives the encrypted form of the
        // encoded text.
        try {
            encryptPass = URLEncoder.encode(encryptPass, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptPass = RSA.encryptWithKey("MIGfMA0GCSqXFDw3OXXHZMKUT7UQXXTLeSNTbYW2frHYpmq5kSNmbx8Uz1/y+9thmxAzF/RzH3jWVavaHMit9nyVuSP6XFILTZoyNm8oNcbaXhKOSwlQDa9XmADl6RWifY9cfAT8/MdOXicYTJD9Ao88GhQ1Xxm9PDaq4CV9ZzEKzHjVJoLJOW3t9BapQlUnGmYuf+HAQ+FVdIlSQjSMDIOB",
                    encryptPass);
        } catch (Exception e) {
        }
        // 客户端凭证校验时不再传 isVerify
        Boolean verify = isHolding != null && isHolding ? null : isVerify;
        // A final copy is needed because the anonymous Subscriber reads it in onError.
        final Boolean finalIsClientVerification = isHolding;
        // encryptSessionId adds an encrypted session id only for button or workflow validation;
        // otherwise null is passed.
        mPassportViewData
                .checkAccountIdentity(phoneEmailAccount, verificationCode,  OemTypeEnumBiz.getCaptchaType(), encryptPass, isHolding,
                        verify, null,encryptSessionId())
                .compose(RxUtil.common(mView)).compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API errors are split by code. 10107 asks the view for its extra dialog.
                        // 10104 calls onSelectStyleClick(1), but only after a stored gesture or
                        // fingerprint credential was sent. Every API error toasts the server
                        // message but does not call onValidateSuccess.
                        if (e instanceof APIException) {
                            APIException exception = (APIException) e;
                            if (exception.errorCode == 10107) {
                                mView.showTencentDialog();
                            } else if (exception.errorCode == 10104) {
                                if (finalIsClientVerification != null && finalIsClientVerification) {
                                    mView.onSelectStyleClick(1);
                                }
                            }
                            mView.util().toastor()
                                    .showToast(e.getMessage());
                        } else {
                            mView.util().toastor()
                                    .showToast(e.getMessage());
                            // Only non-API failures report onValidateSuccess(false) to the view.
                            mView.onValidateSuccess(false);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The result is passed through unchanged; the view decides what true or
                        // false leads to.
                        mView.checkAccountResult(result);
                    }
                });
    }

    /**
     * 按钮或工作流校验时，返回 RSA 加密后的 h5 会话 id；优先取页面传入的值，否则取 Cookie 中的 mdPssId。
     */
    private String encryptSessionId() {
        // Plain account checks carry no session id, so this returns early.
        if (!mView.isBtnOrWorkFlowValidate()) {
            return null;
        }
        String h5PlainMdPssId = mView.getH5SessionIdPlain();
        // The page-supplied value wins; the cookie for NetConstant.HOST is only the fallback.
        if (TextUtils.isEmpty(h5PlainMdPssId)) {
            h5PlainMdPssId = CookieHelper.getInstance().getMdPssId(NetConstant.HOST);
        }
        if (TextUtils.isEmpty(h5PlainMdPssId)) {
            return null;
        }
        // An encryption failure yields null, the same as a missing session id, so the request goes
        // out without one.
        try {
            return RSA.encryptWithKey("MIGfMA0GCSqXFDw3OXXHZMKUT7UQXXTLeSNTbYW2frHYpmq5kSNmbx8Uz1/y+9thmxAzF/RzH3jWVavaHMit9nyVuSP6XFILTZoyNm8oNcbaXhKOSwlQDa9XmADl6RWifY9cfAT8/MdOXicYTJD9Ao88GhQ1Xxm9PDaq4CV9ZzEKzHjVJoLJOW3t9BapQlUnGmYuf+HAQ+FVdIlSQjSMDIOB",
                    h5PlainMdPssId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a request with only the view's project id filled in, to learn whether a recent
     * validation is open and still valid for this project.
     */
    @Override
    public void checkAccountOneHourValidated() {
        mPassportViewData.checkAccountIdentity(null, null,  null, null,
                null, null, mView.getProjectId(), null)
                .compose(RxUtil.<Boolean>commonNoShowError(mView)).compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error code 10003 tells the view to hide its one-hour option. Whatever
                        // the error, page type 3 still starts button certification and type 2
                        // workflow certification; other page types do nothing.
                        if (e instanceof APIException){
                            APIException exception = (APIException) e;
                            if (exception.errorCode == 10003) {
                                mView.setHideOneHour(true);
                            }
                        }
                        if (mView.getPageType() == 3) {
                            mView.startBtnActionCertify();
                        } else if (mView.getPageType() == 2){
                            mView.startWorkFlowCertify();
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        mView.renderOneHourValidateOpenAndValidated(result);
                        // On true, the stored credential is re-checked through checkAccount with
                        // null account fields, so the page's validate type decides which
                        // preference key is sent. On false, the same page-type branching as
                        // onError applies.
                        if (result) {
                            checkAccount(null, null, OemTypeEnumBiz.getCaptchaType(), null, null);
                        } else {
                            if (mView.getPageType() == 3) {
                                mView.startBtnActionCertify();
                            } else if (mView.getPageType() == 2){
                                mView.startWorkFlowCertify();
                            }
                        }
                    }
                });
    }

    /**
     * Requests a new credential string from the server and hands it with psw to saveIdentity. An
     * empty result or any error leaves the stored state unchanged.
     */
    @Override
    public void addIdentity(final String psw) {
        mPassportViewData.addAccountIdentity()
                .compose(RxUtil.commonWithDialog(mView)).compose(this.<String>bindToDestroyEvent())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            saveIdentity(result, psw);
                        }

                    }
                });
    }

    /**
     * A non-empty psw stores the credential under the gesture key, otherwise under the fingerprint
     * key, where checkAccount reads it. The view then reports success if the page configures that
     * method, or if no validate type is set yet (0). In that case type 2 or 3 becomes current;
     * otherwise the view's selector switches to that type.
     */
    private void saveIdentity(String result, String psw) {
        if (!TextUtils.isEmpty(psw)) {
            // 保存用户凭证
            util().preferenceManager().uPut("GESTURE_IDENTITY", result);
            // 保存手势密码
            SafetyCertifyUtils.getInstance().saveGesture(psw);
            // Page type 4 saves the gesture but leaves the gesture status switch unchanged.
            if (mView.getPageType() != 4) {
                // 开启手势校验状态
                SafetyCertifyUtils.getInstance().setGestureActionStatus(true);
            }
            if (mView.isPageTypeConfigGesture()) {
                mView.onGesturePwdSetSuccess(true);
            } else if (SafetyCertifyUtils.getInstance().getCurrentValidateType(mView.getPageType()) == 0) {
                mView.saveCurrentType(2, mView.getPageType());
                mView.onGesturePwdSetSuccess(true);
            } else {
                mView.onSelectStyleClick(2);
            }
        } else {
            // Fingerprint status is enabled before the credential is written, whatever the page
            // type.
            SafetyCertifyUtils.getInstance().setFingerprintActionStatus(true);
            util().preferenceManager().uPut("FINGERPRINT_IDENTITY", result);
            if (mView.isPageTypeConfigFingerPrint()) {
                mView.onFingerPrintPwdSetsuccess(true);
            } else if (SafetyCertifyUtils.getInstance().getCurrentValidateType(mView.getPageType()) == 0) {
                mView.saveCurrentType(3, mView.getPageType());
                mView.onFingerPrintPwdSetsuccess(true);
            } else {
                mView.onSelectStyleClick(3);
            }
        }
    }

    /**
     * Checks the typed password. On true it marks the biometric password verified and opens the
     * screen chosen by type: 1 style selection, 2 gesture setup, 3 fingerprint enrollment. Other
     * values only mark verification, and a false result does nothing.
     */
    @Override
    public void checkAccountAndIntoFragment(String phoneEmailAccount, String verificationCode, String captchaType, String password, Boolean isVerify, final int type) {
        try {
            password = URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            password = RSA.encryptWithKey("MIGfMA0GCSqXFDw3OXXHZMKUT7UQXXTLeSNTbYW2frHYpmq5kSNmbx8Uz1/y+9thmxAzF/RzH3jWVavaHMit9nyVuSP6XFILTZoyNm8oNcbaXhKOSwlQDa9XmADl6RWifY9cfAT8/MdOXicYTJD9Ao88GhQ1Xxm9PDaq4CV9ZzEKzHjVJoLJOW3t9BapQlUnGmYuf+HAQ+FVdIlSQjSMDIOB",
                    password);
        } catch (Exception e) {
        }
        // isHolding is always null here, so isVerify is sent exactly as given.
        mPassportViewData
                .checkAccountIdentity(phoneEmailAccount, verificationCode,  OemTypeEnumBiz.getCaptchaType(), password, null,
                        isVerify, null,encryptSessionId())
                .compose(RxUtil.common(mView)).compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.util().toastor()
                                .showToast(e.getMessage());
                        // Unlike checkAccount, the message is toasted first for every error, and
                        // code 10107 passes type on to the view's dialog call.
                        if (e instanceof APIException){
                            APIException exception = (APIException) e;
                            if (exception.errorCode == 10107) {
                                mView.showTencentDialogIntoFragment(type);
                            }
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            mView.markActionBiometricPasswordVerified();
                            if (type == 1) {
                                mView.gotoSelectStyleFragment();
                            } else if (type == 2){
                                mView.goToConfigGesture();
                            } else if (type == 3) {
                                mView.showFingerprintEnroll();
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same encode-then-encrypt path but calls PassportViewData.checkAccount, which takes
     * no credential flag, verify flag, project id or session id.
     */
    @Override
    public void checkAccountLowVersion(String phoneEmailAccount, String verificationCode, String captchaType, String password) {
        try {
            password = URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            password = RSA.encryptWithKey("MIGfMA0GCSqXFDw3OXXHZMKUT7UQXXTLeSNTbYW2frHYpmq5kSNmbx8Uz1/y+9thmxAzF/RzH3jWVavaHMit9nyVuSP6XFILTZoyNm8oNcbaXhKOSwlQDa9XmADl6RWifY9cfAT8/MdOXicYTJD9Ao88GhQ1Xxm9PDaq4CV9ZzEKzHjVJoLJOW3t9BapQlUnGmYuf+HAQ+FVdIlSQjSMDIOB",
                    password);
        } catch (Exception e) {
        }
        mPassportViewData
                .checkAccount(phoneEmailAccount, verificationCode,  OemTypeEnumBiz.getCaptchaType(), password)
                .compose(RxUtil.common(mView)).compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.util().toastor()
                                .showToast(e.getMessage());
                        // Every failure here, API or not, reports onValidateSuccess(false).
                        mView.onValidateSuccess(false);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        mView.checkAccountResult(result);
                    }
                });
    }
}
