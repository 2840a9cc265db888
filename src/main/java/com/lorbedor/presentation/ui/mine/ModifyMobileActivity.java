/*
 * Lets the user set a mobile number in two stages on one screen: a password check hosted as a
 * fragment in fl_container, then a form for the number and an SMS code. The code stage stays
 * hidden until gotoMobileBindPage swaps the two. Sending the code and submitting it go straight to
 * the passport repository rather than through a presenter. A confirmed change is written to the
 * cached current user before the screen closes.
 */
package com.lorbedor.presentation.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.view.IModifyMobileView;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;

/**
 * Bind or change the mobile number (security settings): the current password
 * (PasswordVerifyFragment), then the new number with the code sent to it by SMS.
 */
public class ModifyMobileActivity extends BaseActivityV2 implements IModifyMobileView {

    /**
     * True when the account has no mobile number yet. Filled by Bundler.inject.
     */
    boolean isForBind;

    /**
     * Holds the number and code inputs; gotoMobileBindPage is what makes it visible.
     */
    private View mLlCodeStep;
    private EditText mEtMobile;
    private EditText mEtCode;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter, because the repository calls are made in this class itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // ModifyPasswordActivity uses the same layout. The et_account field is reused here for the
        // number, which is why setView sets its hint.
        return R.layout.activity_modify_account;
    }

    @Override
    protected void setView() {
        // Reads isForBind, so the injection in initInjector has to have run before setView.
        setTitle(isForBind ? R.string.modify_mobile_bind : R.string.modify_mobile_change);
        mLlCodeStep = findViewById(R.id.ll_code_step);
        mEtMobile = (EditText) findViewById(R.id.et_account);
        mEtMobile.setHint(R.string.please_input_mobile_phone_num);
        mEtCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_confirm_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMobile();
            }
        });
        // commitNow attaches the fragment synchronously, so its views exist as soon as setView
        // returns. The false argument differs from the true that ModifyPasswordActivity passes.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, Bundler.passwordVerifyFragment(false).create())
                .commitNow();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void gotoMobileBindPage() {
        // The verify fragment stays attached and is only hidden.
        findViewById(R.id.fl_container).setVisibility(View.GONE);
        mLlCodeStep.setVisibility(View.VISIBLE);
    }

    private String mobile() {
        // The value is trimmed, so a field holding only spaces counts as empty.
        return mEtMobile.getText().toString().trim();
    }

    private void sendCode() {
        if (TextUtils.isEmpty(mobile())) {
            mEtMobile.setError(getString(R.string.please_input_mobile_phone_num));
            return;
        }
        CurUser curUser = getApplicationComponent().globalEntity().getCurUser();
        // Sends the new number together with the stored current number; on a first bind that
        // stored value may be empty. The last two arguments are always null here.
        getApplicationComponent().passportRepository().sendVerifyCode(mobile(), curUser.mobilePhone, null, null)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        // mobile() is read again when the reply arrives, so the message shows the
                        // field's text at that moment, which may differ from the number that was
                        // sent.
                        showMsg(getString(R.string.modify_account_code_sent_to, mobile()));
                    }
                });
    }

    private void bindMobile() {
        // Captured once, so the number saved after success is exactly the one submitted, even if
        // the field is edited while the request runs.
        final String mobile = mobile();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            // If either field is empty, the error is shown on the code field.
            mEtCode.setError(getString(R.string.modify_account_code_hint));
            return;
        }
        getApplicationComponent().passportRepository().modifyAccount(mobile, code)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean bound) {
                        // A null or false reply does nothing: nothing is saved, no message appears
                        // and the screen stays open.
                        if (bound != null && bound) {
                            CurUser curUser = getApplicationComponent().globalEntity().getCurUser();
                            curUser.mobilePhone = mobile;
                            // The cached user is changed only after the server confirms, and is
                            // then persisted.
                            curUser.save();
                            showMsg(R.string.modify_success);
                            finishView();
                        }
                    }
                });
    }
}
