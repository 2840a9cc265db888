package com.lorbedor.presentation.ui.mine.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IBindEmailView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Sends a verification code to the e-mail address the user wants to bind; the code step follows
 * when it was sent.
 */
public class BindEmailPresenter<T extends IBindEmailView> extends BasePresenter<T> implements IBindEmailPresenter {

    private final PassportViewData mPassportViewData;

    public BindEmailPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    /**
     * ticket and randstr are the captcha dialog's answer; the send call has no field for them.
     */
    @Override
    public void sendModifyCode(String email, String ticket, String randstr) {
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            mView.showEmailFormatError();
            return;
        }
        mPassportViewData.sendVerifyCode(email.trim(), getCurUser().email)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        if (sent != null && sent) {
                            mView.gotoNextStep();
                        }
                    }
                });
    }
}
