/*
 * Asks the user for their current password before changing password, email or mobile, and reports
 * success to whichever of those screens hosts it. isForPassword picks the label and error wording;
 * the presenter checks the typed text and calls back showPasswordError, verifySuccess or
 * showVerifyCode, the last opening a code dialog whose result is checked together with the same
 * password. Every click and text stream is composed with bindToDestroyEvent so it ends with the
 * fragment.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IPasswordVerifyPresenter;
import com.lorbedor.presentation.ui.mine.view.IModifyEmailView;
import com.lorbedor.presentation.ui.mine.view.IModifyMobileView;
import com.lorbedor.presentation.ui.mine.view.IModifyPasswordView;
import com.lorbedor.presentation.ui.mine.view.IPasswordVerifyView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

public class PasswordVerifyFragment extends BaseFragmentV2 implements IPasswordVerifyView {

    /**
     * Written from the "is_for_password" argument by PasswordVerifyFragmentBundler's parser only
     * when that key is present; otherwise it stays false and the login-password wording is used.
     */
    boolean isForPassword;

    MaterialEditText mEtPassword;
    Button mBtnConfirm;

    @Inject
    IPasswordVerifyPresenter mPresenter;
    TextView mTvForgetPassword;


    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerMineComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_verify;
    }

    @Override
    protected void setView() {
        // true shows the old-password label and false the login-password label; the same text
        // serves as both floating label and hint.
        String hintText = util().res().getString(isForPassword ? R.string.old_password : R.string.login_password);
        mEtPassword.setFloatingLabelText(hintText);
        mEtPassword.setHint(hintText);

        RxViewUtil.clicks(mTvForgetPassword).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.webViewActivity(NetConstant.getFindPwdUrl(),getClass(),null)
                        .start(getActivity());
            }
        });

        RxViewUtil.multiInputNotEmpty(mEtPassword).compose(bindToDestroyEvent()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                // The confirm button is enabled only while the password field is non-empty.
                mBtnConfirm.setEnabled(result);
            }
        });
        RxViewUtil.clicks(mBtnConfirm).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Sends the field's text exactly as typed, without trimming.
                mPresenter.checkPassword(mEtPassword.getText().toString());
            }
        });
        RxViewUtil.buttonAutoClick(mEtPassword, mBtnConfirm);
        RxViewUtil.autoClearError(mEtPassword);
    }

    @Override
    public void showPasswordError() {
        String errText = util().res().getString(isForPassword ? R.string.old_password_error : R.string.password_error);
        mEtPassword.setError(errText);
    }

    @Override
    public void verifySuccess(String accountId) {
        FragmentActivity activity = getActivity();
        // The host is checked against the three screen interfaces in this order and the first
        // match wins; a host implementing none of them gets no call. Only the password path passes
        // accountId on.
        if (activity instanceof IModifyPasswordView) {
            ((IModifyPasswordView) activity).gotoNewPasswordPage(accountId);
        } else if (activity instanceof IModifyEmailView) {
            ((IModifyEmailView) activity).gotoEmailBindPage();
        } else if (activity instanceof IModifyMobileView) {
            ((IModifyMobileView) activity).gotoMobileBindPage();
        }
    }

    @Override
    public void showVerifyCode() {

        new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
            @Override
            public void onValueResult(String ticket, String randstr, String errorCode) {
                // The dialog's ticket, random string and error code go to the presenter together
                // with the password still in the field.
                mPresenter.checkAccount(ticket, randstr, errorCode, mEtPassword.getText().toString());
            }
        }).show();

    }
}
