/*
 * Shows one verification page at a time inside fl_container: account password, gesture check or
 * setup, fingerprint check, button confirm, or the style picker. The page is chosen from mPageType
 * and the validation type stored in SafetyCertifyUtils. Child pages and the presenter call back
 * into this container through the view interface, mainly onSelectStyleClick, onValidateSuccess,
 * onSkipClick, saveGestureApi and checkAccountResult. These calls move to another page, start an
 * account check, or set mValidateReslutCode and dismiss. onDismiss then reports the result and
 * remark to the caller's listener. The button, listeners, forced type and hide-one-hour flag are
 * read during onActivityCreated routing, so set them before that lifecycle step.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISafetyCertifyDialogView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * 安全认证容器对话框
 */

public class SafetyCertifyDialogFragment extends BaseBottomSheetWrapHeightDialogFragment implements ISafetyCertifyDialogView {
    /**
     * Set in initInjector. It runs the account checks, the one-hour lookup and identity
     * registration that the routing below hands off to it.
     */
    @Inject
    ISafetyCertifyDialogPresenter mPresenter;

    /**
     * Page type values for mPageType. They have source retention, so at runtime they are plain
     * ints, and a value outside 1..8 matches no case in onActivityCreated, so no page is shown.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SafetyCertifyPgeType {
        /**
         * LoginCertify is the only type that makes the dialog full height and not cancelable.
         */
        int LoginCertify = 1;
        int WorkFlowApprovalCertify = 2;
        int WorkSheetBtnActionCertify = 3;
        int GestureConfig = 4;
        int CloseGestureLogin = 5;
        int CloseGestureAction = 6;
        int FingerprintConfig = 7;
        int GestureConfigNeedPwd = 8;
    }

    /**
     * Its layout height is switched between MATCH_PARENT and WRAP_CONTENT in onActivityCreated.
     */
    ConstraintLayout mRootView;
    FrameLayout mFlContainer;
    Unbinder unbinder;

    /**
     * Each goTo method creates a new page and overwrites its field, so these hold only the most
     * recently shown instance of each kind.
     */
    private SelectSafetyStytleFragment mSelectStyleFragment;
    private SafetyGestureConfigFragment mGrstureConfigFragment;
    private SafetyGestureFragment mGrstureCheckFragment;
    private SafetyPasswordFragment mPassWordFragment;
    private SafetyFingerPrintCheckFragment mSafetyFingerPrintCheckFragment;
    /**
     * Filled from the fragment arguments by Bundler.inject in initInjector, and read by nearly
     * every routing branch.
     */
    @Arg
    int mPageType;
    /**
     * Its verifyPwd and enableConfirm flags steer the button-action routing. When it is null,
     * startBtnActionCertify only updates mCurrentType.
     */
    private WorkSheetRowBtn mBtn;

    // 验证成功回调
    private SafetyCertifyUtils.OnSafetyPwdValidateListener mSafetyPwdValidateListener;
    /**
     * Called from onDismiss for any result other than 1, including the initial 0 when the dialog
     * closes before a result is set.
     */
    private SafetyCertifyUtils.OnSafetyPwdValidateCloseListener mOpinionCloseListener;

    // 是否全屏的页面
    private boolean mIsNeedFullScreen;
    // 验证结果 1代表成功， 2代表失败
    private int mValidateReslutCode;

    /**
     * Created by goToBtnConfirm, and only for button-action flows.
     */
    private WorkSheetBtnConfirmFragment mWorkSheetBtnConfirmFragment;
    // 标记是否已进入过按钮确认页
    private boolean mAlreadyConfirm;

    // 标记一小时免验证是否开启
    private Boolean mOnHourOpenAndValidated;
    /**
     * Kept here only so the presenter can read it through getH5SessionIdPlain.
     */
    private String mH5SessionIdPlain;
    // 强制指定验证方式
    private int mForcedType = 0;

    /**
     * When true, approval and button flows start verification directly instead of first asking the
     * presenter for the one-hour state.
     */
    Boolean mHideOneHourValidate = false;
    // 是否已经勾选了一小时免验证
    private Boolean mIsOneHourFreeValidatedChecked;

    /**
     * Set by setPwdString from the password page, and passed to every presenter account check. It
     * stays null until that page sets it.
     */
    private String mPwd;
    private String mRemarkString;

    /**
     * Set only by onSkipClick. It stops onValidateSuccess from sending an unconfigured user to the
     * LoginCertify account check.
     */
    private boolean mIsSkipClick;
    /**
     * Set by markActionBiometricPasswordVerified. Until then, gesture or fingerprint enrollment in
     * button or approval flows goes through the password page first.
     */
    private boolean mActionBiometricPwdVerified;

    /**
     * Unboxes the field, which starts as false.
     */
    @Override
    public boolean mIsHideOneHourValidate() {
        return mHideOneHourValidate;
    }

    /**
     * 1 is account password, 2 is gesture and 3 is fingerprint. It defaults to 1, is passed to the
     * style picker, and is persisted through saveCurrentType after a successful check.
     */
    private int mCurrentType = 1;
    @Arg
    String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_safety_certify_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // the pages are shown in fl_container; the root's height follows the page type
        mRootView = view.findViewById(R.id.root_view);
        mFlContainer = view.findViewById(R.id.fl_container);
        return view;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Hands the injected presenter to the base class, so initInjector must already have run.
     */
    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A login check fills the screen and cannot be cancelled, so the user cannot leave without
        // a result. Every other type wraps content and can be cancelled.
        mIsNeedFullScreen = mPageType == SafetyCertifyPgeType.LoginCertify;
        setCancelable(mPageType != SafetyCertifyPgeType.LoginCertify);
        mRootView.getLayoutParams().height = mIsNeedFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: GestureConfig with no gesture stored calls onValidateSuccess(true). Through
        // isPageTypeConfigGesture that opens the gesture setup page right away.
        switch (mPageType) {
            case SafetyCertifyPgeType.FingerprintConfig:
                goToAccountPwd();
                break;
            case SafetyCertifyPgeType.GestureConfig:
                // A gesture already exists, so it must be verified before it can be replaced.
                if (SafetyCertifyUtils.getInstance().isCurrentConfigGesture())
                    goToCheckGesture();
                else
                    onValidateSuccess(true);
                break;
            case SafetyCertifyPgeType.CloseGestureLogin:
            case SafetyCertifyPgeType.CloseGestureAction:
                // No gesture is configured, so there is nothing to close. The result is reported
                // as success immediately, and the return skips the rest of the method.
                if (!SafetyCertifyUtils.getInstance().isCurrentConfigGesture()) {
                    mValidateReslutCode = 1;
                    dismiss();
                    return;
                } else {
                    goToCheckGesture();
                }
                break;
            case SafetyCertifyPgeType.LoginCertify:
                // Starts from the type stored for login. If none is stored (0), it falls back to
                // fingerprint (3) when fingerprint login is on, or else to gesture (2) when
                // gesture login is on.
                mCurrentType = SafetyCertifyUtils.getInstance().getCurrentValidateType(mPageType);
                if (mCurrentType == 0) {
                    if (SafetyCertifyUtils.getInstance().isFingerprintLoginOpen())
                        mCurrentType = 3;
                    else if (SafetyCertifyUtils.getInstance().isGestureLoginOpen())
                        mCurrentType = 2;
                }
                // Posted so the child transaction is issued after onActivityCreated has finished,
                // once the container is attached.
                mFlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        onSelectStyleClick(mCurrentType);
                    }
                });
                break;
            case SafetyCertifyPgeType.GestureConfigNeedPwd:
                goToAccountPwd();
                break;
            case SafetyCertifyPgeType.WorkFlowApprovalCertify:
                if (mHideOneHourValidate)
                    startWorkFlowCertify();
                else
                    checkOunHourValidated();
                break;
            case SafetyCertifyPgeType.WorkSheetBtnActionCertify:
                // Buttons that need the password follow the approval routing, or the confirm page
                // on the older private deployment. Other buttons go to startBtnActionCertify.
                if (mBtn != null && mBtn.verifyPwd) {
                    // 私有部署且版本低于4.2.0时先进入按钮确认页
                    if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "4.2.0")) {
                        goToBtnConfirm();
                    } else {
                        if (mHideOneHourValidate)
                            startWorkFlowCertify();
                        else
                            checkOunHourValidated();
                    }
                } else
                    startBtnActionCertify();
                break;
        }
    }

    @Override
    public void checkOunHourValidated() {
        mPresenter.checkAccountOneHourValidated();
    }

    @Override
    public void startWorkFlowCertify() {
        // A non-zero forced type overrides the stored one. Example: forced 0 with stored 2 sets
        // mCurrentType to 2 and posts onSelectStyleClick(2). Stored 0 instead opens the password
        // page with mCurrentType 1.
        int type = mForcedType != 0 ? mForcedType : SafetyCertifyUtils.getInstance().getCurrentValidateType(mPageType);
        if (type == 0) {
            mCurrentType = 1;
            goToAccountPwd();
        } else {
            mCurrentType = type;
            mFlContainer.post(new Runnable() {
                @Override
                public void run() {
                    onSelectStyleClick(mCurrentType);
                }
            });
        }
    }

    @Override
    public void startBtnActionCertify() {
        mCurrentType = SafetyCertifyUtils.getInstance().getCurrentValidateType(mPageType);
        if (mCurrentType == 0) {
            mCurrentType = 1;
        }
        if (mBtn != null) {
            if (mBtn.enableConfirm && !mAlreadyConfirm) {
                goToBtnConfirm();
            } else if ((mCurrentType = SafetyCertifyUtils.getInstance().getCurrentValidateType(mPageType)) == 0) {
                mCurrentType = 1;
                goToAccountPwd();
            } else {
                mFlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        onSelectStyleClick(mCurrentType);
                    }
                });
            }
        }
    }

    private void goToBtnConfirm() {
        // Set before showing the page, so the next startBtnActionCertify passes the confirm step.
        mAlreadyConfirm = true;
        mWorkSheetBtnConfirmFragment = Bundler.workSheetBtnConfirmFragment().create();
        // commitAllowingStateLoss schedules the transaction rather than running it, so the setters
        // below reach the page before it is attached. It also does not throw if the host state was
        // already saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mWorkSheetBtnConfirmFragment)
                .commitAllowingStateLoss();
        mWorkSheetBtnConfirmFragment.setBtn(mBtn);
        mWorkSheetBtnConfirmFragment.setContainerView(this);
    }

    /**
     * Passes mBtn, which may be null, so the password page knows which button is being verified.
     */
    public void goToAccountPwd() {
        mPassWordFragment = Bundler.safetyPasswordFragment().create();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mPassWordFragment)
                .commitAllowingStateLoss();
        mPassWordFragment.setBtn(mBtn);
        mPassWordFragment.setContainerView(this);
    }

    @Override
    public void goToConfigGesture() {
        mGrstureConfigFragment = Bundler.safetyGestureConfigFragment().create();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mGrstureConfigFragment)
                .commitAllowingStateLoss();
        mGrstureConfigFragment.setContainerView(this);
    }

    public void goToCheckGesture() {
        mGrstureCheckFragment = Bundler.safetyGestureFragment().create();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mGrstureCheckFragment)
                .commitAllowingStateLoss();
        mGrstureCheckFragment.setContainerView(this);
    }

    public void goToCheckFingerPrint() {
        mSafetyFingerPrintCheckFragment = Bundler.safetyFingerPrintCheckFragment().create();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mSafetyFingerPrintCheckFragment)
                .commitAllowingStateLoss();
        mSafetyFingerPrintCheckFragment.setContainerView(this);
    }

    @Override
    public void gotoSelectStyleFragment() {
        // The picker gets the current mCurrentType as its argument.
        mSelectStyleFragment = Bundler.selectSafetyStytleFragment(mCurrentType).create();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mSelectStyleFragment)
                .commitAllowingStateLoss();
        mSelectStyleFragment.setContainerView(this);
    }

    @Override
    public void cancelAuth() {
        dismiss();
    }

    /**
     * Used by onSelectStyleClick for fingerprint setup outside button and approval flows. Success
     * follows the same saveGestureApi path as gesture setup, with an empty string.
     */
    BiometricPrompt.AuthenticationCallback authenticationConfigCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // Error code 13 returns to the style picker. Any other error leaves the current page
            // as it is.
            if (errorCode == 13) {
                gotoSelectStyleFragment();
            }
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            saveGestureApi("");
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            showMsg(R.string.fingerprint_check_failed);
        }
    };
    /**
     * Fingerprint validation. Error 13 returns to the picker and any other error dismisses.
     * Success saves mCurrentType for this page type and reports success. Each failed attempt
     * reports onValidateSuccess(false), which only changes the result on close-gesture pages.
     */
    BiometricPrompt.AuthenticationCallback authenticationValidateCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            if (errorCode == 13) {
                gotoSelectStyleFragment();
            } else {
                dismiss();
            }
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            saveCurrentType(getCurrentType(), getPageType());
            onValidateSuccess(true);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            onValidateSuccess(false);
        }
    };

    @Override
    public void onSelectStyleClick(Integer type) {
        // Stored first, so the later saveCurrentType calls and the picker see the chosen style.
        mCurrentType = type;

        switch (type) {
            case 1://账号密码
                goToAccountPwd();
                break;
            case 2://手势密码
                if (SafetyCertifyUtils.getInstance().isCurrentConfigGesture())
                    goToCheckGesture();
                else {
                    // In button or approval flows, a new gesture may only be enrolled after the
                    // password page has verified the account.
                    if (needPasswordBeforeActionBiometricEnroll())
                        goToAccountPwd();
                    else
                        goToConfigGesture();
                }
                break;
            case 3://指纹密码
                if (SafetyCertifyUtils.getInstance().isCurrentConfigFinger())
                    goToCheckFingerPrint();
                else {
                    if (needPasswordBeforeActionBiometricEnroll()) {
                        goToAccountPwd();
                    } else {
                        // Button and approval flows use showFingerprintEnroll, which shows error
                        // text instead of returning to the picker. Other types use
                        // authenticationConfigCallback.
                        if (isBtnOrWorkFlowValidate()) {
                            showFingerprintEnroll();
                        } else {
                            SafetyCertifyUtils.getInstance().showBiometricDialog(getActivity(), res().getString(R.string.other_check_style), authenticationConfigCallback);
                        }
                    }

                }
                break;
        }
    }

    public void setSafetyValidateListener(SafetyCertifyUtils.OnSafetyPwdValidateListener listener) {
        mSafetyPwdValidateListener = listener;
    }

    /**
     * Read only by startWorkFlowCertify. 0 means no override.
     */
    public void setForcedType(int type) {
        mForcedType = type;
    }

    public void setSafetyOpinionDialogCloseListener(SafetyCertifyUtils.OnSafetyPwdValidateCloseListener listener) {
        mOpinionCloseListener = listener;
    }

    @Override
    public void onGesturePwdSetSuccess(boolean isSuccess) {
        mValidateReslutCode = isSuccess ? 1 : 2;
        dismiss();
    }


    @Override
    public void dismiss() {
        //隐藏键盘
        checkHasKeyBoardShow();
        super.dismiss();
    }

    @Override
    public void onFingerPrintPwdSetsuccess(boolean isSuccess) {
        mValidateReslutCode = isSuccess ? 1 : 2;
        dismiss();
    }

    @Override
    public void showFingerprintEnroll() {
        SafetyCertifyUtils.getInstance().showBiometricDialog(getActivity(), res().getString(R.string.other_check_style), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (errorCode != 13) {
                    showMsg(errString.toString());
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                saveGestureApi("");
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                showMsg(R.string.fingerprint_check_failed);
            }
        });
    }

    @Override
    public int getCurrentType() {
        return mCurrentType;
    }

    @Override
    public void onValidateSuccess(boolean isSuccess) {
        if (isPageTypeConfigGesture()) {
            // GestureConfigNeedPwd finishes at once if a gesture already exists. Otherwise it
            // checks the account with mPwd before setup.
            if (mPageType == SafetyCertifyPgeType.GestureConfigNeedPwd) {
                if (SafetyCertifyUtils.getInstance().isCurrentConfigGesture()) {
                    mValidateReslutCode = 1;
                    dismiss();
                } else {
                    mPresenter.checkAccountAndIntoFragment(null, null, null, mPwd, mIsOneHourFreeValidatedChecked,
                            SafetyCertifyPgeType.WorkFlowApprovalCertify);
                }
            } else
                goToConfigGesture();
        } else if (isPageTypeConfigFingerPrint())
            mPresenter.checkAccountAndIntoFragment(null, null, null, mPwd, mIsOneHourFreeValidatedChecked,
                    SafetyCertifyPgeType.WorkSheetBtnActionCertify);
        else {
            if (isCloseGesture()) {
                // A close-gesture page ends here with 1 or 2, depending on the check.
                mValidateReslutCode = isSuccess ? 1 : 2;
                dismiss();
            } else {
                // 私有部署且版本低于4.2.0时走旧的验证流程
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "4.2.0")) {
                    // The older flow acts only on success, and only for button pages. A button
                    // needing the password goes through the code dialog and
                    // checkAccountLowVersion. Any other button finishes with result 1.
                    if (isSuccess) {
                        saveCurrentType(mCurrentType, mPageType);
                        if (mPageType == SafetyCertifyPgeType.WorkSheetBtnActionCertify) {
                            if (mBtn != null && mBtn.verifyPwd) {
                                new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
                                    @Override
                                    public void onValueResult(String ticket, String randStr, String productCode) {
                                        mPresenter.checkAccountLowVersion(ticket, randStr, productCode, mPwd);
                                    }
                                }).show();
                            } else {
                                mValidateReslutCode = isSuccess ? 1 : 2;
                                dismiss();
                            }
                        }
                    }
                } else {
                    // The newer flow acts only on success, and only for button or approval pages.
                    if (isSuccess && (mPageType == SafetyCertifyPgeType.WorkSheetBtnActionCertify || mPageType == SafetyCertifyPgeType.WorkFlowApprovalCertify)) {


                        // The user chose fingerprint but none is enrolled, so the account is
                        // checked first, passing WorkSheetBtnActionCertify as the routing type.
                        if (mCurrentType == 3 && !SafetyCertifyUtils.getInstance().isCurrentConfigFinger()) {
                            mPresenter.checkAccountAndIntoFragment(null, null, null, mPwd, mIsOneHourFreeValidatedChecked,
                                    SafetyCertifyPgeType.WorkSheetBtnActionCertify);
                        } else if (mCurrentType == 2 && !SafetyCertifyUtils.getInstance().isCurrentConfigGesture()) {
                            mPresenter.checkAccountAndIntoFragment(null, null, null, mPwd, mIsOneHourFreeValidatedChecked,
                                    2);
                        } else {
                            // Reads the type stored for button actions, whatever mPageType is.
                            // Approval pages always count as needing the password.
                            int type = SafetyCertifyUtils.getInstance().getCurrentValidateType(SafetyCertifyPgeType.WorkSheetBtnActionCertify);
                            boolean verifyPwd = (mBtn != null && mBtn.verifyPwd) || mPageType == SafetyCertifyPgeType.WorkFlowApprovalCertify;
                            // With nothing stored, no skip and a password required, the account
                            // check carries LoginCertify as its routing type. onSkipClick avoids
                            // this branch by setting mIsSkipClick.
                            if (type == 0 && !mIsSkipClick && verifyPwd) {
                                mPresenter.checkAccountAndIntoFragment(null, null, null, mPwd, mIsOneHourFreeValidatedChecked,
                                        SafetyCertifyPgeType.LoginCertify);
                            } else {
                                // Either the presenter checks the account, or the dialog closes
                                // with success when no password is needed. In both cases the
                                // chosen type is saved afterwards.
                                if (verifyPwd) {
                                    mPresenter.checkAccount(null, null, null, mPwd, mIsOneHourFreeValidatedChecked);
                                } else {
                                    mValidateReslutCode = isSuccess ? 1 : 2;
                                    dismiss();
                                }
                                saveCurrentType(mCurrentType, mPageType);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSkipClick() {
        mIsSkipClick = true;
        onValidateSuccess(true);
    }

    @Override
    public void showTencentDialog() {
        // The ticket, random string and product code from the code dialog are sent with mPwd and
        // the one-hour choice.
        new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
            @Override
            public void onValueResult(String ticket, String randStr, String productCode) {
                mPresenter.checkAccount(ticket, randStr, productCode, mPwd, mIsOneHourFreeValidatedChecked);
            }
        }).show();
    }

    @Override
    public void showTencentDialogIntoFragment(int type) {
        // type is captured by the listener and forwarded as the routing type once the code dialog
        // returns.
        new MyTencentCodeDialog(getActivity(), new MyTencentCodeDialog.OnTencentCodeDialogListener() {
            @Override
            public void onValueResult(String ticket, String randStr, String productCode) {
                mPresenter.checkAccountAndIntoFragment(ticket, randStr, productCode, mPwd, mIsOneHourFreeValidatedChecked, type);
            }
        }).show();
    }

    @Override
    public void checkAccountResult(Boolean success) {
        mValidateReslutCode = success ? 1 : 2;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mSafetyPwdValidateListener != null) {
            mSafetyPwdValidateListener.validateResult(mValidateReslutCode, getRemarkString());
        }
        if (mValidateReslutCode != 1) {
            if (mOpinionCloseListener != null) {
                mOpinionCloseListener.closeListener();
            }
        }
        super.onDismiss(dialog);
    }

    private String getRemarkString() {
        return mRemarkString;
    }

    @Override
    public boolean isPageTypeConfigGesture() {
        return mPageType == SafetyCertifyPgeType.GestureConfig || mPageType == SafetyCertifyPgeType.GestureConfigNeedPwd;
    }

    @Override
    public boolean isPageTypeConfigFingerPrint() {
        return mPageType == SafetyCertifyPgeType.FingerprintConfig;
    }

    /**
     * True for approval and button pages. needPasswordBeforeActionBiometricEnroll,
     * shouldAddIdentityOnBiometricEnroll and onSelectStyleClick use it.
     */
    @Override
    public boolean isBtnOrWorkFlowValidate() {
        return mPageType == SafetyCertifyPgeType.WorkFlowApprovalCertify || mPageType == SafetyCertifyPgeType.WorkSheetBtnActionCertify;
    }

    @Override
    public boolean isApprovalOrBtnCertify() {
        return mPageType == SafetyCertifyPgeType.WorkFlowApprovalCertify || mPageType == SafetyCertifyPgeType.WorkSheetBtnActionCertify;
    }

    @Override
    public void setRemarkString(String remarkString) {
        mRemarkString = remarkString;
    }

    @Override
    public void setPwdString(String pwdString) {
        mPwd = pwdString;
    }

    @Override
    public boolean isCloseGesture() {
        return mPageType == SafetyCertifyPgeType.CloseGestureAction || mPageType == SafetyCertifyPgeType.CloseGestureLogin;
    }

    @Override
    public int getPageType() {
        return mPageType;
    }

    @Override
    public void saveCurrentType(int type, int pageType) {
        SafetyCertifyUtils.getInstance().saveCurrentType(type, pageType);
    }

    public void setBtn(WorkSheetRowBtn workSheetRowBtn) {
        mBtn = workSheetRowBtn;
    }

    @Override
    public boolean isOnHourOpenAndValidated() {
        if (mOnHourOpenAndValidated != null)
            return mOnHourOpenAndValidated;
        return false;
    }

    @Override
    public void setOneHourFreeChecked(Boolean result) {
        mIsOneHourFreeValidatedChecked = result;
    }

    @Override
    public void renderOneHourValidateOpenAndValidated(Boolean result) {
        mOnHourOpenAndValidated = result;
    }

    @Override
    public void markActionBiometricPasswordVerified() {
        mActionBiometricPwdVerified = true;
    }

    private boolean needPasswordBeforeActionBiometricEnroll() {
        // True only in button or approval flows before the password page has called
        // markActionBiometricPasswordVerified.
        return isBtnOrWorkFlowValidate() && !mActionBiometricPwdVerified;
    }

    private boolean shouldAddIdentityOnBiometricEnroll() {
        // These types register the new gesture or fingerprint through the presenter.
        // GestureConfig, login and close-gesture types store it locally instead.
        return mPageType == SafetyCertifyPgeType.GestureConfigNeedPwd
                || isPageTypeConfigFingerPrint()
                || isBtnOrWorkFlowValidate();
    }

    @Override
    public void saveGestureApi(String gesture) {

        // Example: on GestureConfig the gesture is saved, the gesture action status is turned on,
        // and the dialog closes with result 1. On GestureConfigNeedPwd the presenter's addIdentity
        // is called and the dialog stays open.
        if (shouldAddIdentityOnBiometricEnroll()) {
            mPresenter.addIdentity(gesture);
        } else {
            SafetyCertifyUtils.getInstance().saveGesture(gesture);
            SafetyCertifyUtils.getInstance().setGestureActionStatus(true);
            onGesturePwdSetSuccess(true);
        }
    }

    @Override
    public void setHideOneHour(boolean hide) {
        mHideOneHourValidate = hide;
        if (hide)
            mOnHourOpenAndValidated = null;
    }

    public void setH5SessionId(String h5SessionId) {
        mH5SessionIdPlain = h5SessionId;
    }

    @Override
    public String getH5SessionIdPlain() {
        return mH5SessionIdPlain;
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }
}
