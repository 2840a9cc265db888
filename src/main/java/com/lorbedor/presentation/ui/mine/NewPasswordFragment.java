/*
 * Collects a new password twice and passes both, with the old password from the arguments, to the
 * injected presenter. The presenter answers through the INewPasswordView callbacks below. Each
 * failure callback puts an error on the field concerned, and success shows a message and closes.
 * When OemTypeEnumBiz.isPrivate holds, the presenter is asked for the rule text, which
 * renderPasswordRegex then shows or hides.
 */
package com.lorbedor.presentation.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.INewPasswordPresenter;
import com.lorbedor.presentation.ui.mine.view.INewPasswordView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * Second step of changing the password: the new password twice. The old one (checked in the step
 * before) comes in the arguments. A private deployment's own password rule is shown when it has
 * one.
 */
public class NewPasswordFragment extends BaseFragmentV2 implements INewPasswordView {

    /**
     * Filled by Bundler.inject from the arguments.
     */
    String mOldPassword;

    @Inject
    INewPasswordPresenter mPresenter;

    EditText mEtNewPassword;
    EditText mEtConfirmPassword;
    TextView mTvPasswordRule;
    Button mBtnConfirm;

    @Override
    protected void initInjector() {
        // Argument injection runs before the Dagger injection. Both must finish before setView,
        // whose click handler reads mOldPassword and mPresenter.
        Bundler.inject(this);
        DaggerMineComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Unlike the two Modify activities, this screen returns a real presenter.
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_password;
    }

    @Override
    protected void setView() {
        mEtNewPassword = (EditText) mView.findViewById(R.id.et_new_password);
        mEtConfirmPassword = (EditText) mView.findViewById(R.id.et_confirm_password);
        mTvPasswordRule = (TextView) mView.findViewById(R.id.tv_password_rule);
        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing old password is sent as an empty string rather than null. None of the
                // three values is trimmed.
                mPresenter.modifyPassword(mOldPassword == null ? "" : mOldPassword,
                        mEtNewPassword.getText().toString(), mEtConfirmPassword.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // Without the private check, no rule is requested and the rule text keeps whatever
        // visibility the layout gives it.
        if (OemTypeEnumBiz.isPrivate()) {
            mPresenter.getPasswordRegexInfo();
        }
    }

    @Override
    public void showNewPasswordFormatError(String tip) {
        // TextUtils.isEmpty treats null as empty, so a null or empty tip falls back to the generic
        // message.
        mEtNewPassword.setError(TextUtils.isEmpty(tip) ? getString(R.string.error_invalid_password) : tip);
    }

    @Override
    public void showPasswordFormatError() {
        mEtNewPassword.setError(getString(R.string.error_invalid_password));
    }

    @Override
    public void showPasswordConfirmError() {
        mEtConfirmPassword.setError(getString(R.string.password_not_same));
    }

    @Override
    public void showOldNewPwdEqualsError() {
        mEtNewPassword.setError(getString(R.string.new_password_same_as_old));
    }

    @Override
    public void showModifySuccess() {
        showMsg(R.string.modify_password_success);
        finishView();
    }

    @Override
    public void renderPasswordRegex(String passwordRegex, String passwordRegexTip) {
        mTvPasswordRule.setText(passwordRegexTip);
        // The rule line is hidden when the tip is null or empty.
        mTvPasswordRule.setVisibility(TextUtils.isEmpty(passwordRegexTip) ? View.GONE : View.VISIBLE);
    }
}
