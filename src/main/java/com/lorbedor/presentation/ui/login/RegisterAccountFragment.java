/*
 * First registration step: the user types an account and picks a country code, and the next button
 * hands both to RegisterActivity. Clicking the code label opens the country dialog. Its choice
 * comes back as a SelectCountryEvent on the event bus and is shown in the label. The fragment
 * registers on the bus in initInjector and unregisters in onDestroyView, and both click
 * subscriptions end with the destroy event.
 */
package com.lorbedor.presentation.ui.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Registration step 1: the phone number or e-mail to register, with the country code (chosen in
 * the country dialog) that a phone number is sent with.
 */
public class RegisterAccountFragment extends BaseFragmentV2 {

    /**
     * Shows the chosen code with its plus sign. Its text is what the next button sends, so
     * whatever the layout shows before any choice is sent unchanged.
     */
    private TextView mTvCountryCode;
    private EditText mEtAccount;
    private Button mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_account;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mTvCountryCode = (TextView) mView.findViewById(R.id.tv_country_code);
        mEtAccount = (EditText) mView.findViewById(R.id.et_account);
        mBtnNext = (Button) mView.findViewById(R.id.btn_next);
        RxViewUtil.clicks(mTvCountryCode).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Showing the dialog through the child fragment manager makes it belong to
                        // this fragment.
                        Bundler.countrySelectDialogFragment().create().show(getChildFragmentManager(), "");
                    }
                });
        RxViewUtil.clicks(mBtnNext).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Leading and trailing spaces are trimmed, so input of only spaces counts
                        // as empty and shows the error instead of moving on.
                        String account = mEtAccount.getText().toString().trim();
                        if (TextUtils.isEmpty(account)) {
                            mEtAccount.setError(getString(R.string.register_account_empty));
                            return;
                        }
                        // An e-mail address is registered as it is, without a country code.
                        String countryCode = account.contains("@") ? "" : mTvCountryCode.getText().toString();
                        ((RegisterActivity) getActivity()).gotoIdentifyCodePage(countryCode, account);
                    }
                });
    }

    @Override
    protected void initData() {
    }

    @Subscribe
    public void onSelectCountryEvent(SelectCountryEvent event) {
        // A null anywhere in the chain, or a label not yet found, makes the event do nothing. For
        // example, code 86 is shown as "+86".
        if (event != null && event.getCountryCodeVM() != null && mTvCountryCode != null) {
            mTvCountryCode.setText("+" + event.getCountryCodeVM().getData().code);
        }
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
