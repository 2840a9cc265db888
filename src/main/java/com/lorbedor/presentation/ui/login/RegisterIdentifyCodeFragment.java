/*
 * Second registration step: shows the account and requests a verification code for it, once on
 * start and again on each send-button click. The code the user types is passed on to
 * RegisterActivity.gotoSetPasswordPage. initInjector fills the account from the fragment arguments
 * through Bundler.inject and RegisterViewData from the register component. sendCode reads the
 * country code held by RegisterActivity, and the casts mean the fragment works only inside that
 * activity.
 */
package com.lorbedor.presentation.ui.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.login.RegisterAccountExistEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Registration step 2: a verification code is sent to the account (again on request) and the
 * user types it in. An account that is already registered is handed back to the login page
 * (RegisterAccountExistEvent), which shows it, and registration ends.
 */
public class RegisterIdentifyCodeFragment extends BaseFragmentV2 {

    @Inject
    RegisterViewData mRegisterViewData;

    /**
     * Package-visible so the arguments parser can set it. It stays null if the fragment was
     * created without an account.
     */
    String account;

    private EditText mEtIdentifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_identify_code;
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
        return null;
    }

    @Override
    protected void setView() {
        ((TextView) mView.findViewById(R.id.tv_account)).setText(account);
        mEtIdentifyCode = (EditText) mView.findViewById(R.id.et_identify_code);
        Button btnSendCode = (Button) mView.findViewById(R.id.btn_send_code);
        Button btnNext = (Button) mView.findViewById(R.id.btn_next);
        RxViewUtil.clicks(btnSendCode).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendCode();
                    }
                });
        RxViewUtil.clicks(btnNext).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only emptiness is checked here; the trimmed code is passed on as typed.
                        String code = mEtIdentifyCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            mEtIdentifyCode.setError(getString(R.string.register_identify_code_empty));
                            return;
                        }
                        ((RegisterActivity) getActivity()).gotoSetPasswordPage(account, code);
                    }
                });
    }

    @Override
    protected void initData() {
        // The first code is sent as soon as the data is initialised, without waiting for the send
        // button.
        sendCode();
    }

    private void sendCode() {
        // The country code is turned into a number: "+86" gives 86. An empty code, as an e-mail
        // account gets, or one that does not parse gives 0.
        String countryCode = ((RegisterActivity) getActivity()).getCountryCode();
        int areaCode = 0;
        if (!TextUtils.isEmpty(countryCode)) {
            try {
                areaCode = Integer.parseInt(countryCode.replace("+", "").trim());
            } catch (NumberFormatException e) {
                areaCode = 0;
            }
        }
        // The request ends with the fragment's destroy event, switches schedulers through RxUtil
        // and shows a loading dialog while it is pending.
        mRegisterViewData.sendRegisterCode(account, false, areaCode, null, null)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        // A null result counts as failure, since Boolean.TRUE.equals(null) is
                        // false.
                        showMsg(Boolean.TRUE.equals(sent) ? R.string.register_code_sent : R.string.register_code_send_failed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An already-registered account is not shown as an error. The account is
                        // posted so the login page can take over, and this view is finished.
                        if (e instanceof APIException && ((APIException) e).errorCode == ErrorCode.AlreadyAccount) {
                            MDEventBus.getBus().post(new RegisterAccountExistEvent(account));
                            finishView();
                        } else {
                            showError(e);
                        }
                    }
                });
    }
}
