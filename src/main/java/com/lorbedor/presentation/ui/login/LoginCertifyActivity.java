/*
 * A lock screen that asks a returning user to confirm identity, either by fingerprint or by
 * drawing a gesture pattern. setView picks the method into mCurrentType, refreshTypeShow shows the
 * matching layout, and initClick subscribes the click and pattern handlers, which all read and
 * update that one field. A passed check ends in validateSuccess, which records the method, closes
 * the screen and sets the app-wide success flag. A fingerprint error or the account-login link
 * instead logs the user out, and back presses are swallowed.
 */
package com.lorbedor.presentation.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.view.ILoginCertifyView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.List;

import rx.functions.Action1;

public class LoginCertifyActivity extends BaseActivityV2 implements ILoginCertifyView{

    RoundedImageView mIvAvatar;
    PatternLockView mLockView;
    ConstraintLayout mLayoutGesture;
    ImageView mIvFingerprint;
    ConstraintLayout mLayoutFingerPrint;
    TextView mTvChangeOtherStyle;
    TextView mTvTips;
    TextView mTvManageGesture;
    TextView mTvUseAccountLogin;

    /**
     * Selects which check is shown: 3 shows the fingerprint layout, 2 the gesture layout, and any
     * other value, such as 0, hides both.
     */
    private int mCurrentType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // The screen runs without a presenter; its logic lives in this class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_certify;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through LoginCertifyActivity$$ViewBinder; until this runs they are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // A missing current user or avatar only loses the picture; the exception is printed and
        // setup continues.
        try {
            ImageLoader.displayAvatar(this, new GlobalEntity().getCurUser().avatar, mIvAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCurrentType = SafetyCertifyUtils.getInstance().getCurrentValidateType(1);
        // When no type is stored, fingerprint wins over gesture. With both enabled mCurrentType
        // becomes 3, with only gesture it becomes 2, and with neither it stays 0, leaving both
        // layouts hidden.
        if (mCurrentType == 0) {
            if (SafetyCertifyUtils.getInstance().isFingerprintLoginOpen()) {
                mCurrentType = 3;
            } else if (SafetyCertifyUtils.getInstance().isGestureLoginOpen()) {
                mCurrentType = 2;
            }
        }
        refreshTypeShow();
        initClick();
        // With fingerprint chosen, the prompt opens at once through the click subscribed above.
        if (mCurrentType == 3) {
            mLayoutFingerPrint.performClick();
        }
    }

    private void refreshTypeShow() {
        // Clearing the pattern and the tip means that switching methods never leaves a half-drawn
        // pattern or an old error message on screen.
        mLockView.clearPattern();
        mTvTips.setText("");
        boolean showFingerPrint = mCurrentType == 3;
        mLayoutFingerPrint.setVisibility(showFingerPrint ? View.VISIBLE : View.GONE);

        boolean showGesture = mCurrentType == 2;
        mLayoutGesture.setVisibility(showGesture ? View.VISIBLE : View.GONE);
        mTvManageGesture.setVisibility(showGesture ? View.VISIBLE : View.GONE);

        refreshChangeStyleShow();
    }

    private void refreshChangeStyleShow() {
        // The switch link appears only when both methods are enabled, and its text names the
        // method not being shown: type 3 offers the gesture string, and every other type the
        // fingerprint string.
        mTvChangeOtherStyle.setVisibility(SafetyCertifyUtils.getInstance().isGestureLoginOpen() && SafetyCertifyUtils.getInstance().isFingerprintLoginOpen() ?
                View.VISIBLE : View.GONE);
        String styleStr = res().getString(R.string.change_check_style
                , mCurrentType == 3 ? res().getString(R.string.gesture_login) : res().getString(R.string.fingerprint_login));
        mTvChangeOtherStyle.setText(styleStr);
    }

    private void initClick() {
        // Each tap on the fingerprint area opens a new biometric prompt with a cancel button.
        RxViewUtil.clicks(mLayoutFingerPrint)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SafetyCertifyUtils.getInstance().showBiometricDialog(LoginCertifyActivity.this, res().getString(R.string.cancel), new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                // Logs the error code.
                                L.d("指纹验证错误码:" + errorCode);
                                // the negative (cancel) button is ignored
                                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                    // Any other error is shown to the user, and the session is
                                    // then logged out with the same message as the reason.
                                    try {
                                        showMsg(errString.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    util().globalManager().logout(errString.toString());
                                }
                            }

                            @Override
                            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                validateSuccess();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                // A non-matching finger only shows a message. The prompt stays
                                // open for another attempt, unlike the error path above.
                                showMsg(R.string.figerprint_check_failed);

                            }

                        });
                    }
                });

        mLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
                // Stops parent views from taking over the touch stream as the drag begins, so the
                // pattern can be drawn inside a scrolling container.
                mLockView.getParentForAccessibility().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
                mLockView.getParentForAccessibility().requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots are turned into a string and checked by SafetyCertifyUtils
                // against the saved gesture.
                if (SafetyCertifyUtils.checkGestureCorrect(PatternLockUtils.patternToString(mLockView, pattern))) {
                    validateSuccess();

                } else {
                    // A wrong pattern is wiped and a red tip is shown, so the user can draw again
                    // at once.
                    mLockView.clearPattern();
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setTextColor(res().getColor(R.color.red));
                    mTvTips.setText(R.string.gesture_check_incorrect_tips);
                }
            }

            @Override
            public void onCleared() {

            }
        });
        RxViewUtil.clicks(mTvChangeOtherStyle)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only 3 and 2 swap. With any other value the type stays as it is, though
                        // the display is still refreshed.
                        if (mCurrentType == 3) {
                            mCurrentType = 2;
                        } else if(mCurrentType == 2) {
                            mCurrentType = 3;
                        }
                        refreshTypeShow();
                    }
                });

        RxViewUtil.clicks(mTvManageGesture)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.gestureSettingsActivity().start(LoginCertifyActivity.this);
                    }
                });

        RxViewUtil.clicks(mTvUseAccountLogin)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Choosing account login turns gesture login off, drops the saved gesture
                        // and stores type 0 before logging out.
                        SafetyCertifyUtils.getInstance().setGestureLoginStatus(false);
                        SafetyCertifyUtils.getInstance().clearCurrentGesture();
                        SafetyCertifyUtils.getInstance().saveCurrentType(0, 1);
                        util().globalManager().logout(null);
                    }
                });
    }

    private void validateSuccess() {
        // The method that succeeded is stored before the screen closes. The app-level flag then
        // marks the check as passed.
        saveCurrentType();
        finishView();
        LorbedorApp.getInstance().setLoginValidateSuccess(true);
    }

    private void saveCurrentType() {
        SafetyCertifyUtils.getInstance().saveCurrentType(mCurrentType, 1);
    }

    /**
     * Left empty so that back cannot dismiss the check.
     */
    @Override
    public void onBackPressed() {

    }

}
