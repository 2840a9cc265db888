/*
 * Last registration step: collects a name and password and checks that neither is empty. It then
 * passes them, with the country code, account and verification code from its arguments, to the
 * presenter's register. The presenter answers through the view methods. Both navigation paths post
 * ExitLoginPageEvent, start the next screen and finish this view, while a failure only shows a
 * message.
 */
package com.lorbedor.presentation.ui.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.login.ExitLoginPageEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.ui.login.presenter.IRegisterSetPasswordPresenter;
import com.lorbedor.presentation.ui.login.view.IRegisterSetPasswordView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Registration step 3: name and password. The account is registered and signed in; a new account
 * then says what it uses the app for, else it goes home. The login page closes either way.
 */
public class RegisterSetPasswordFragment extends BaseFragmentV2 implements IRegisterSetPasswordView {

    @Inject
    IRegisterSetPasswordPresenter mPresenter;

    /**
     * Set from the fragment arguments by Bundler.inject in initInjector. countryCode can be null,
     * and register then receives an empty string.
     */
    String countryCode;
    String account;
    String identifyCode;

    private EditText mEtName;
    private EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_set_password;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerRegisterComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mEtName = (EditText) mView.findViewById(R.id.et_name);
        mEtPassword = (EditText) mView.findViewById(R.id.et_password);
        Button btnRegister = (Button) mView.findViewById(R.id.btn_register);
        RxViewUtil.clicks(btnRegister).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String name = mEtName.getText().toString().trim();
                        // The password is not trimmed, unlike the name. Surrounding spaces stay
                        // part of it, and a password of only spaces passes the empty check.
                        String password = mEtPassword.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            mEtName.setError(getString(R.string.register_name_empty));
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            mEtPassword.setError(getString(R.string.register_password_empty));
                            return;
                        }
                        // A null country code is sent as "", the same value an e-mail account gets
                        // in the first step.
                        mPresenter.register(countryCode != null ? countryCode : "", account, name, identifyCode, password);
                    }
                });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void gotoUserKindSelectPage() {
        MDEventBus.getBus().post(new ExitLoginPageEvent());
        Bundler.guideToSelectUserKindActivity().start(getActivity());
        finishView();
    }

    @Override
    public void gotoHomePage() {
        MDEventBus.getBus().post(new ExitLoginPageEvent());
        // Only the home path records the login in the global manager; the user-kind path does not
        // call it here.
        util().globalManager().login();
        Bundler.newHomeActivity().start(getActivity());
        finishView();
    }

    @Override
    public void showRegisterError() {
        // Only a message is shown. The fields keep their input, so the user can try again.
        showMsg(R.string.register_failed);
    }
}
