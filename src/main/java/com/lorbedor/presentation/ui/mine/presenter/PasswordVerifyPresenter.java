/*
 * Runs the current-password check through PassportViewData and turns its single Boolean or its
 * error into exactly one view callback. The request is bound to the presenter's destroy event,
 * given the schedulers from RxUtil.applyAsySchedulers and wrapped in RxUtil.loadingDialog for
 * mView, in that order. A true result hands the current user's account id to verifySuccess, and
 * any other result counts as a wrong password. checkAccount is the path back in after the captcha
 * step and runs the same pipeline again.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IPasswordVerifyView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Checks the current password before a change of password, e-mail or mobile. A wrong password
 * marks the field; too many wrong tries ask for the captcha first; other errors are shown.
 */
public class PasswordVerifyPresenter<T extends IPasswordVerifyView> extends BasePresenter<T> implements IPasswordVerifyPresenter {

    /**
     * Source of the check request; set once in the constructor and shared by every call.
     */
    private final PassportViewData mPassportViewData;

    public PasswordVerifyPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    @Override
    public void checkPassword(String password) {
        // bindToDestroyEvent is composed first, so the subscription ends when the presenter is
        // destroyed even while the request is still running.
        mPassportViewData.checkPassword(password)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only an APIException carries an errorCode. Any other Throwable, and any
                        // APIException whose code is not matched below, falls through to
                        // showError.
                        if (e instanceof APIException) {
                            int errorCode = ((APIException) e).errorCode;
                            // Both codes mean "wrong password" to the user, so either one marks
                            // the password field instead of showing a generic error.
                            if (errorCode == ErrorCode.BadPassword || errorCode == ErrorCode.BadPasswordOrAccount) {
                                mView.showPasswordError();
                                return;
                            }
                            // For example, once the server returns Login_falied_3_times, the view
                            // shows the captcha and no error message; the retry then comes back
                            // through checkAccount.
                            if (errorCode == ErrorCode.Login_falied_3_times) {
                                mView.showVerifyCode();
                                return;
                            }
                        }
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Boolean right) {
                        // A null emission is treated like false, so the Boolean is never unboxed
                        // while null.
                        if (right != null && right) {
                            mView.verifySuccess(getCurUserAccountId());
                        } else {
                            mView.showPasswordError();
                        }
                    }
                });
    }

    /**
     * The captcha is solved: the password is checked again (the password check itself carries no
     * captcha fields).
     */
    @Override
    public void checkAccount(String ticket, String randstr, String errorCode, String password) {
        // ticket, randstr and errorCode are dropped, so the retry gets the same error handling as
        // the first try.
        checkPassword(password);
    }
}
