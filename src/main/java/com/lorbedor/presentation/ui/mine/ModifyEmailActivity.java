/*
 * Steps the user through setting a new e-mail in three stages tracked by mStep: password check,
 * the new address, then the code sent to it. The first two are fragments swapped into
 * fl_container, while the code stage is a section of this activity's own layout shown over the
 * address fragment. gotoEmailBindPage and gotoCaptchaVerifyPage, from the view interface, move
 * between stages. mStep and mEmail are saved with the instance state so that setView can rebuild
 * the same stage after re-creation. The confirmed code binds the address through the passport
 * repository and updates the stored user.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.view.IModifyEmailView;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;

/**
 * Bind or change the e-mail (security settings), in steps kept in mStep: the current password
 * (PasswordVerifyFragment), the new address (BindEmailFragment, which has a code sent to it), then
 * the code, which binds the address to the account.
 */
public class ModifyEmailActivity extends BaseActivityV2 implements IModifyEmailView {

    static final int STEP_VERIFY_PASSWORD = 0;
    static final int STEP_EMAIL = 1;
    static final int STEP_CODE = 2;

    /**
     * The Bundle key under which mEmail is saved and read back.
     */
    private static final String KEY_EMAIL = "modify_email_address";

    /**
     * True when the account has no e-mail yet (bind rather than change). Filled by Bundler.inject.
     */
    boolean isForBind;

    /**
     * The step shown; kept across re-creation by the Bundler's saveState/restoreState.
     */
    int mStep = STEP_VERIFY_PASSWORD;

    private String mEmail;
    private View mLlCodeStep;
    private EditText mEtCode;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        // setView needs the saved mStep and mEmail, so they are read back here from the saved
        // state.
        if (savedInstanceState != null) {
            Bundler.restoreState(this, savedInstanceState);
            mEmail = savedInstanceState.getString(KEY_EMAIL);
        }
    }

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
        setTitle(isForBind ? R.string.modify_email_bind : R.string.modify_email_change);
        mLlCodeStep = findViewById(R.id.ll_code_step);
        mEtCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.et_account).setVisibility(View.GONE);
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_confirm_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindEmail();
            }
        });
        // gotoEmailBindPage resets mStep to STEP_EMAIL and hides the code section, so the saved
        // step is held in step and put back afterwards. For example, saved 2 with an address gives
        // 1 and then 2 again with the code section shown. Saved 2 without an address stays at 1.
        if (mStep == STEP_EMAIL || mStep == STEP_CODE) {
            int step = mStep;
            gotoEmailBindPage();
            if (step == STEP_CODE && mEmail != null) {
                mStep = STEP_CODE;
                mLlCodeStep.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other saved value falls back to the password stage.
            mStep = STEP_VERIFY_PASSWORD;
            // commitNow puts the fragment in place at once instead of queuing the transaction.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, Bundler.passwordVerifyFragment(false).create())
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The Bundler fields are applied again after the framework's restore; mEmail is read back
        // only in onBeforeCreate.
        Bundler.restoreState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both mStep (through the Bundler) and mEmail have to be saved, since setView needs both
        // to reopen the code stage.
        Bundler.saveState(this, outState);
        outState.putString(KEY_EMAIL, mEmail);
    }

    @Override
    public void gotoEmailBindPage() {
        // Also used on restore, where it hides the code section so this stage starts without it.
        mStep = STEP_EMAIL;
        mLlCodeStep.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, Bundler.bindEmailFragment().create())
                .commitNow();
    }

    @Override
    public void gotoCaptchaVerifyPage(String email) {
        mStep = STEP_CODE;
        // The trimmed address is kept for sendCode and bindEmail; a null email leaves mEmail null.
        mEmail = email == null ? null : email.trim();
        mLlCodeStep.setVisibility(View.VISIBLE);
        showMsg(getString(R.string.modify_account_code_sent_to, mEmail));
    }

    private CurUser curUser() {
        return getApplicationComponent().globalEntity().getCurUser();
    }

    private void sendCode() {
        // Resends the code for mEmail, with the current user's e-mail as the second argument, and
        // ties the request to this activity's destroy event.
        getApplicationComponent().passportRepository().sendVerifyCode(mEmail, curUser().email, null, null)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        showMsg(getString(R.string.modify_account_code_sent_to, mEmail));
                    }
                });
    }

    private void bindEmail() {
        String code = mEtCode.getText().toString().trim();
        // An empty code is rejected on the field itself and no request is made.
        if (TextUtils.isEmpty(code)) {
            mEtCode.setError(getString(R.string.modify_account_code_hint));
            return;
        }
        getApplicationComponent().passportRepository().modifyAccount(mEmail, code)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean bound) {
                        // Only a true result updates the user and closes the screen; false or null
                        // leave it open.
                        if (bound != null && bound) {
                            CurUser curUser = curUser();
                            curUser.email = mEmail;
                            // The local user's e-mail changes only after the server confirms, and
                            // is then saved.
                            curUser.save();
                            showMsg(R.string.modify_success);
                            finishView();
                        }
                    }
                });
    }
}
