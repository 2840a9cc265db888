/*
 * Shows the account-security page and routes each row's tap either to another page or to a
 * presenter call. Presenter callbacks fill in the e-mail, mobile number and verify link.
 * initInjector injects the presenter, then the launch extras, then registers on the event bus;
 * onDestroy unregisters. initData asks for the settings once, while onResume refreshes the user
 * data on every return. The current user is re-read from the global entity at each use, and
 * mEnabledChangeAccount decides whether the e-mail and mobile rows react.
 */
package com.lorbedor.presentation.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.EventDeleteAccountSuccess;
import com.lorbedor.presentation.ui.mine.presenter.ISecuritySettingPresenter;
import com.lorbedor.presentation.ui.mine.view.ISecuritySettingView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Account security (Me tab): change the password, bind or change the e-mail (and send its
 * verification mail) and the mobile number, gesture / fingerprint unlock, delete the account.
 * Opening it clears the Me tab's "set up your security" badge.
 */
public class SecuritySettingActivity extends BaseActivityV2 implements ISecuritySettingView {

    /**
     * checkCanDeleteAccount: the account may be deleted (other values: the user still owns or
     * belongs to companies).
     */
    static final int CAN_DELETE_ACCOUNT = 1;

    /**
     * Set by the Dagger injection in initInjector; bindPresenter hands this same instance to the
     * base class.
     */
    @Inject
    ISecuritySettingPresenter mPresenter;

    /**
     * Row and text views are looked up in setView and stay null before it runs.
     */
    View mLlModifyPassword;
    View mLlEmail;
    TextView mTvEmail;
    TextView mTvEmailVerify;
    View mLlMobile;
    TextView mTvMobile;
    View mLlGesture;
    View mLlDeleteAccount;

    /**
     * Starts true, so the e-mail and mobile rows work until renderEnabledChangeAccount reports
     * otherwise; once false, taps on those two rows do nothing.
     */
    private boolean mEnabledChangeAccount = true;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registration lets onEventDeleteAccountSuccess receive events; the matching unregister in
        // onDestroy stops the bus from holding on to a destroyed activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    /**
     * The deletion page deleted the account: the session is over.
     */
    @Subscribe
    public void onEventDeleteAccountSuccess(EventDeleteAccountSuccess event) {
        // Logs out through the global manager, passing null as the argument.
        util().globalManager().logout(null);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected void setView() {
        setTitle(R.string.security_setting);
        // The preference is written false every time setView runs, not only on the first visit.
        util().preferenceManager().put("first_security_setting", false);
        mLlModifyPassword = findViewById(R.id.ll_modify_password);
        mLlEmail = findViewById(R.id.ll_email);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mTvEmailVerify = (TextView) findViewById(R.id.tv_email_verify);
        mLlMobile = findViewById(R.id.ll_mobile);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile);
        mLlGesture = findViewById(R.id.ll_gesture);
        mLlDeleteAccount = findViewById(R.id.ll_delete_account);

        mLlModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.modifyPasswordActivity().start(SecuritySettingActivity.this);
            }
        });
        mLlEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnabledChangeAccount) {
                    // The flag passed is true when the current user's e-mail is null or empty, so
                    // the next page knows whether an address already exists.
                    Bundler.modifyEmailActivity(TextUtils.isEmpty(curUser().email)).start(SecuritySettingActivity.this);
                }
            }
        });
        mTvEmailVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends to whatever e-mail the current user holds now; the outcome comes back
                // through renderSendResult.
                mPresenter.sendEmailVerifyMsg(curUser().email, null);
            }
        });
        mLlMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnabledChangeAccount) {
                    // Same rule as the e-mail row: true when mobilePhone is null or empty.
                    Bundler.modifyMobileActivity(TextUtils.isEmpty(curUser().mobilePhone)).start(SecuritySettingActivity.this);
                }
            }
        });
        mLlGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.gestureSettingsActivity().start(SecuritySettingActivity.this);
            }
        });
        mLlDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before any deletion page opens; its answer arrives in
                // renderCanDeleteAccount.
                mPresenter.checkAllCompanyUnRegister();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs once, unlike the per-resume refresh in onResume.
        mPresenter.getSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a change of e-mail or mobile shows the new values.
        mPresenter.initData();
    }

    /**
     * Not cached, so values changed on the e-mail or mobile pages show up as soon as the user
     * object is updated.
     */
    private CurUser curUser() {
        return getApplicationComponent().globalEntity().getCurUser();
    }

    @Override
    public void renderView() {
        CurUser curUser = curUser();
        renderEmail(curUser.email);
        renderMobile(curUser.mobilePhone);
    }

    @Override
    public void renderData(EmailVerfyData emailVerfyData) {
        boolean hasEmail = !TextUtils.isEmpty(curUser().email);
        // The link shows only when both conditions hold: with e-mail "" it stays GONE even if
        // isverify is false, and with an address and isverify true it is also GONE.
        mTvEmailVerify.setVisibility(hasEmail && !emailVerfyData.isverify ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderSendResult(Boolean result) {
        // A null or false result both lead to the "not sent" message.
        showMsg(result != null && result ? R.string.security_verify_mail_sent : R.string.security_verify_mail_not_sent);
    }

    @Override
    public void renderMobile(String mobile) {
        // A null or empty number shows the "not bound" text instead of a blank.
        mTvMobile.setText(TextUtils.isEmpty(mobile) ? getString(R.string.security_not_bound) : mobile);
    }

    @Override
    public void renderEmail(String email) {
        mTvEmail.setText(TextUtils.isEmpty(email) ? getString(R.string.security_not_bound) : email);
    }

    /**
     * Only an account in no company can be deleted; the deletion itself is the server's page,
     * which reports back through the H5 bridge (EventDeleteAccountSuccess).
     */
    @Override
    public void renderCanDeleteAccount(Integer canDeleteAccount) {
        // The null check must come first, because comparing an Integer with an int unboxes it and
        // would throw on null; 1 opens the page, while null, 0 or 2 show the message.
        if (canDeleteAccount != null && canDeleteAccount == CAN_DELETE_ACCOUNT) {
            // The address is NetConstant.HOST followed by the fixed cancellation path; this
            // activity's class is passed as the second argument.
            Bundler.webViewActivity(NetConstant.HOST + "/personal?type=cancellation", getClass(), null).start(this);
        } else {
            showMsg(R.string.security_leave_companies_first);
        }
    }

    @Override
    public void renderEnabledChangeAccount(boolean enabled) {
        mEnabledChangeAccount = enabled;
    }
}
