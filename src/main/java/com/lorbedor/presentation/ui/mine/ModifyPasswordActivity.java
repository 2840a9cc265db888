/*
 * Runs the password change as two fragments swapped in fl_container: first a password check, then
 * the new-password form. gotoNewPasswordPage does the swap and hands the checked password to the
 * second fragment through its arguments.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.view.IModifyPasswordView;

import in.workarounds.bundler.Bundler;

/**
 * Change password (security settings): first the current password (PasswordVerifyFragment), then
 * the new one (NewPasswordFragment, which gets the checked password).
 */
public class ModifyPasswordActivity extends BaseActivityV2 implements IModifyPasswordView {

    /**
     * Kept so gotoNewPasswordPage can read the password the user typed into it.
     */
    private PasswordVerifyFragment mPasswordVerifyFragment;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    protected void setView() {
        setTitle(R.string.security_modify_password);
        mPasswordVerifyFragment = Bundler.passwordVerifyFragment(true).create();
        // commitNow makes this fragment current synchronously, before setView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mPasswordVerifyFragment)
                .commitNow();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void gotoNewPasswordPage(String accountId) {
        // Must be read before the replace below removes this fragment. The text is taken
        // untrimmed. It also needs the fragment's views to be bound still, because unbinding sets
        // mEtPassword to null.
        String oldPassword = mPasswordVerifyFragment.mEtPassword.getText().toString();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, Bundler.newPasswordFragment(oldPassword).create())
                .commitNow();
    }
}
