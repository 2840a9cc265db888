/*
 * Screen that makes the user set a new password, showing one of two page tips depending on
 * isFirstLogin. initData asks the presenter for the password rule, which comes back through
 * handleFormatAndTip and is shown under the field. The submit button is enabled only from the flag
 * emitted for the two input fields, and a click passes the account, the old password and both
 * typed passwords to the presenter. The presenter answers through the view methods: each error
 * method first clears both fields' errors and then marks one field, while resetPasswordSuccess
 * records consent, logs in and opens the home screen.
 */
package com.lorbedor.presentation.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;
import com.lorbedor.presentation.ui.login.view.IChangePwdForLoginView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.Toastor;
import com.rengwuxian.materialedittext.MaterialEditText;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 首次登陆时修改密码界面
 */

public class ChangePwdForFirstLoginActivity extends BaseActivityV2 implements IChangePwdForLoginView {

    /**
     * Passed unchanged to resetPassword together with mOldPassword on each submit.
     */
    String mAccountNum;
    /**
     * Chooses the page tip in setView: true shows change_pwd_for_first_login, false shows
     * change_pwd_for_pwd_overdue.
     */
    boolean isFirstLogin = true;
    String mOldPassword;
    /**
     * Set by handleFormatAndTip; mPwdTip also serves as the format error text, and
     * error_code_10118 is shown instead while it is null or empty.
     */
    private String mPwdPattern;
    private String mPwdTip;

    @Inject
    IChangePwdForLoginPresenter mPresenter;

    @BindView(R.id.tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.et_new_password)
    MaterialEditText mEtNewPassWord;
    @BindView(R.id.tv_pwd_tip)
    TextView mTvPwdTip;
    @BindView(R.id.et_password_confirm)
    MaterialEditText mEtPasswordConfirm;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd_for_first_login;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        // bindPresenter returns mPresenter, so it stays null until this injection has run.
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mTvPageTip.setText(isFirstLogin ? R.string.change_pwd_for_first_login : R.string.change_pwd_for_pwd_overdue);
        // The emitted flag alone drives the submit button's enabled state, and the subscription is
        // bound to the destroy event of this activity.
        RxViewUtil.multiInputNotEmpty(mEtNewPassWord,mEtPasswordConfirm).compose(bindToDestroyEvent()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isEnabled) {
                mBtnSubmit.setEnabled(isEnabled);
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check is made here; the presenter receives the raw strings of both fields.
                mPresenter.resetPassword(mAccountNum, mOldPassword, mEtNewPassWord.getText().toString(), mEtPasswordConfirm.getText().toString());
            }
        });


        RxViewUtil.autoClearError(mEtNewPassWord);
        RxViewUtil.autoClearError(mEtPasswordConfirm);

        setEditTextChangeListener(mEtNewPassWord);
        setEditTextChangeListener(mEtPasswordConfirm);
    }
    //编辑框添加回调监听分抽出来
    private void setEditTextChangeListener(MaterialEditText view){
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears once the field holds one character and hides again when
                // it is emptied.
                view.setShowClearButton(s.length() != 0);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getPasswordRegexInfo();
    }


    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    /**
     * 重置密码成功后处理
     */
    @Override
    public void resetPasswordSuccess() {
        Toastor.showToast(this, R.string.modify_password_success);
        // AGREE_PRIVACY is stored before the session is marked logged in; finish() then removes
        // this screen so it is not left beneath NewHomeActivity.
        util().preferenceManager().put("AGREE_PRIVACY", true);
        util().globalManager().login();
        startActivity(new Intent(this, NewHomeActivity.class));
        finish();
    }

    @Override
    public void handleFormatAndTip(String pwdPattern, String pwdTip) {
        mPwdPattern = pwdPattern;
        mPwdTip = pwdTip;
        mTvPwdTip.setText(pwdTip);
    }


    @Override
    public void showPasswordFormatError() {
        // Clearing first keeps at most one field showing an error.
        resetFormError();
        // Falls back to error_code_10118 when no tip has arrived yet or handleFormatAndTip passed
        // an empty one.
        mEtNewPassWord.setError(TextUtils.isEmpty(mPwdTip) ? getString(R.string.error_code_10118) : mPwdTip);
    }

    @Override
    public void showPasswordConfirmError() {
        resetFormError();
        mEtPasswordConfirm.setError(getString(R.string.password_not_same));
    }


    @Override
    public void resetFormError() {
        // Setting null removes any error text from both fields.
        mEtNewPassWord.setError(null);
        mEtPasswordConfirm.setError(null);
    }

    @Override
    public void showOldNewPwdEqualsError() {
        resetFormError();
        mEtNewPassWord.setError(getString(R.string.error_code_10119));
    }
}
