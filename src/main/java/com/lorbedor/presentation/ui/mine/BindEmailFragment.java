/*
 * Collects a new email address and requests a code for it. The confirm button is enabled only
 * while the field is non-empty. Confirming first shows the code dialog, and the ticket and randstr
 * it returns are sent with the address to the presenter's sendModifyCode. The view callbacks then
 * either show the format error on the field or, through gotoNextStep, pass the address to the host
 * activity when that activity implements IModifyEmailView.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IBindEmailPresenter;
import com.lorbedor.presentation.ui.mine.view.IBindEmailView;
import com.lorbedor.presentation.ui.mine.view.IModifyEmailView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

public class BindEmailFragment extends BaseFragmentV2 implements IBindEmailView {
    @BindView(R.id.et_email)
    MaterialEditText mEtEmail;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Inject
    IBindEmailPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerMineComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_email;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // Emits whether the field is non-empty, and the button's enabled state follows each value
        // until the fragment is destroyed.
        RxViewUtil.multiInputNotEmpty(mEtEmail)
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean valid) {
                        mBtnConfirm.setEnabled(valid);
                    }
                });

        RxViewUtil.clicks(mBtnConfirm)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
                            @Override
                            public void onValueResult(String ticket, String randstr, String errorCode) {
                                // The address is read when the dialog reports its result, so an
                                // edit made while the dialog is open is what gets sent.
                                mPresenter.sendModifyCode(mEtEmail.getText().toString(), ticket, randstr);
                            }
                        }).show();
                        KeyBoardUtils.hideKeyboard(mEtEmail);
                    }
                });

        RxViewUtil.buttonAutoClick(mEtEmail,mBtnConfirm);
        RxViewUtil.autoClearError(mEtEmail);
        KeyBoardUtils.showKeyboard(mEtEmail);
    }

    @Override
    public void gotoNextStep() {
        final FragmentActivity activity = getActivity();
        // A host that is not an IModifyEmailView gets no call, so the flow stops here without any
        // message.
        if (activity instanceof IModifyEmailView) {
            ((IModifyEmailView)activity).gotoCaptchaVerifyPage(mEtEmail.getText().toString());
        }
    }

    @Override
    public void showEmailFormatError() {
        // The error text comes from the string resources through util() and is shown on the field
        // itself.
        mEtEmail.setError(util().res().getString(R.string.error_for_email));
    }
}
