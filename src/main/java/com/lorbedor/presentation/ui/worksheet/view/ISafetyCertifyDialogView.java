/*
 * Declares the two-way contract of a certification dialog. Callers query it for the current type,
 * page type, project id, session id, the active flow and config page, and the one-hour and gesture
 * flags. It also receives commands and results for gesture, fingerprint and password checks, for
 * skipping and cancelling, and for saving choices.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISafetyCertifyDialogView extends IBaseView {
    boolean isBtnOrWorkFlowValidate();

    void startBtnActionCertify();

    void startWorkFlowCertify();

    boolean isApprovalOrBtnCertify();

    int getCurrentType();

    /**
     * checkAccountResult, setOneHourFreeChecked and renderOneHourValidateOpenAndValidated take
     * boxed Booleans, so null may arrive alongside true and false.
     */
    void checkAccountResult(Boolean result);

    String getProjectId();

    void onSkipClick();

    void onSelectStyleClick(Integer selectValue);

    void saveCurrentType(int selectValue, int pageType);

    void saveGestureApi(String isGestureOpen);

    void gotoSelectStyleFragment();

    boolean isPageTypeConfigGesture();

    boolean isPageTypeConfigFingerPrint();

    boolean isOnHourOpenAndValidated();

    void onFingerPrintPwdSetsuccess(boolean b);

    void setOneHourFreeChecked(Boolean isChecked);

    void checkOunHourValidated();

    void setHideOneHour(boolean isVisibility);

    void onGesturePwdSetSuccess(boolean b);

    void cancelAuth();

    void onValidateSuccess(boolean b);

    boolean isCloseGesture();

    boolean mIsHideOneHourValidate();

    void goToConfigGesture();

    void setPwdString(String pwd);

    void setRemarkString(String remark);

    void showTencentDialog();

    void showFingerprintEnroll();

    void showTencentDialogIntoFragment(int hasFingerprintConfig);

    int getPageType();

    void renderOneHourValidateOpenAndValidated(Boolean oneHourIsFreeOpen);

    String getH5SessionIdPlain();

    void markActionBiometricPasswordVerified();
}
