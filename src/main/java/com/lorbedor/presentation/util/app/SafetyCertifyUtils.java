package com.lorbedor.presentation.util.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.util.preference.IPreferenceManager;

import java.net.URLEncoder;

import in.workarounds.bundler.Bundler;

/**
 * The user's safety settings (gesture and fingerprint, for signing in and for approvals and
 * button actions) and the dialogs that check them. Settings are stored per user.
 * <p>
 * Validate types: 0 none chosen, 1 account password, 2 gesture, 3 fingerprint. Page types are
 * those of {@link SafetyCertifyDialogFragment.SafetyCertifyPgeType}; the sign-in check (1) keeps
 * its own current type, every other check shares the action type.
 */
public class SafetyCertifyUtils {

    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB";

    private static final String KEY_GESTURE = "SAFETY_GESTURE";
    private static final String KEY_GESTURE_LOGIN = "SAFETY_GESTURE_LOGIN_OPEN";
    private static final String KEY_GESTURE_ACTION = "SAFETY_GESTURE_ACTION_OPEN";
    private static final String KEY_FINGERPRINT_LOGIN = "SAFETY_FINGERPRINT_LOGIN_OPEN";
    private static final String KEY_FINGERPRINT_ACTION = "SAFETY_FINGERPRINT_ACTION_OPEN";
    private static final String KEY_LOGIN_TYPE = "SAFETY_LOGIN_VALIDATE_TYPE";
    private static final String KEY_ACTION_TYPE = "SAFETY_ACTION_VALIDATE_TYPE";
    /** Stored by the certify presenter when a fingerprint is registered. */
    private static final String KEY_FINGERPRINT_IDENTITY = "FINGERPRINT_IDENTITY";
    private static final String KEY_GESTURE_IDENTITY = "GESTURE_IDENTITY";

    private static final String DIALOG_TAG = "SafetyCertifyDialogFragment";

    /** Result of a check: 1 passed, 2 failed, 0 closed without a result. */
    public interface OnSafetyPwdValidateListener {
        void validateResult(int result, String data);
    }

    /** The check dialog was closed without passing. */
    public interface OnSafetyPwdValidateCloseListener {
        void closeListener();
    }

    private static final SafetyCertifyUtils INSTANCE = new SafetyCertifyUtils();

    private SafetyCertifyUtils() {
    }

    public static SafetyCertifyUtils getInstance() {
        return INSTANCE;
    }

    private static IPreferenceManager prefs() {
        return LorbedorApp.getInstance().getApplicationComponent().preferenceManager();
    }

    // ---- gesture -----------------------------------------------------------------------------

    public void saveGesture(String gesture) {
        prefs().uPut(KEY_GESTURE, gesture);
    }

    /** Forgets the gesture and the identity registered for it. */
    public void clearCurrentGesture() {
        prefs().uPut(KEY_GESTURE, "");
        prefs().uPut(KEY_GESTURE_IDENTITY, "");
    }

    public boolean isCurrentConfigGesture() {
        return !TextUtils.isEmpty(prefs().uGet(KEY_GESTURE, ""));
    }

    /** Whether the drawn gesture is the saved one. */
    public static boolean checkGestureCorrect(String gesture) {
        String saved = prefs().uGet(KEY_GESTURE, "");
        return !TextUtils.isEmpty(saved) && saved.equals(gesture);
    }

    public boolean isGestureLoginOpen() {
        return prefs().uGet(KEY_GESTURE_LOGIN, false);
    }

    public void setGestureLoginStatus(boolean open) {
        prefs().uPut(KEY_GESTURE_LOGIN, open);
    }

    public boolean isGestureActionOpen() {
        return prefs().uGet(KEY_GESTURE_ACTION, false);
    }

    public void setGestureActionStatus(boolean open) {
        prefs().uPut(KEY_GESTURE_ACTION, open);
    }

    // ---- fingerprint -------------------------------------------------------------------------

    public boolean isFingerprintLoginOpen() {
        return prefs().uGet(KEY_FINGERPRINT_LOGIN, false);
    }

    public void setFingerprintLoginStatus(boolean open) {
        prefs().uPut(KEY_FINGERPRINT_LOGIN, open);
    }

    public boolean isFingerprintActionOpen() {
        return prefs().uGet(KEY_FINGERPRINT_ACTION, false);
    }

    public void setFingerprintActionStatus(boolean open) {
        prefs().uPut(KEY_FINGERPRINT_ACTION, open);
    }

    /** Whether a fingerprint is set up here (for sign-in, or registered for actions). */
    public boolean isCurrentConfigFinger() {
        return isFingerprintLoginOpen() || !TextUtils.isEmpty(prefs().uGet(KEY_FINGERPRINT_IDENTITY, ""));
    }

    /** Whether the device has biometrics that can be used now. */
    public boolean isDeviceSupportBiometric(Context context) {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The system fingerprint prompt; {@code negativeText} is its cancel button. */
    public void showBiometricDialog(FragmentActivity activity, String negativeText,
                                    BiometricPrompt.AuthenticationCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback);
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.app_name))
                .setNegativeButtonText(negativeText)
                .build();
        prompt.authenticate(info);
    }

    // ---- current validate type ---------------------------------------------------------------

    private static String typeKey(int pageType) {
        return pageType == SafetyCertifyDialogFragment.SafetyCertifyPgeType.LoginCertify ? KEY_LOGIN_TYPE : KEY_ACTION_TYPE;
    }

    /** The validate type last chosen for checks of this page type (0 when none). */
    public int getCurrentValidateType(int pageType) {
        return prefs().uGet(typeKey(pageType), 0);
    }

    public void saveCurrentType(int type, int pageType) {
        prefs().uPut(typeKey(pageType), type);
    }

    // ---- dialogs -----------------------------------------------------------------------------

    /** The password for sending: URL-encoded, then RSA-encrypted with the server's key. */
    public String getRsaEncryptPwd(String password) {
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        try {
            return RSA.encryptWithKey(RSA_PUBLIC_KEY, URLEncoder.encode(password, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return password;
        }
    }

    /**
     * Shows the safety check of the page type; {@code hideOneHour} hides the "no check for an
     * hour" option. The listener hears the result when the dialog closes. Null when the context
     * cannot show dialogs.
     */
    public SafetyCertifyDialogFragment showApprovalSignDialog(Context context, int pageType, boolean hideOneHour,
                                                              String projectId, OnSafetyPwdValidateListener listener) {
        return showApprovalSignDialog(context, pageType, hideOneHour, projectId, listener, null);
    }

    public SafetyCertifyDialogFragment showApprovalSignDialog(Context context, int pageType, boolean hideOneHour,
                                                              String projectId, OnSafetyPwdValidateListener listener,
                                                              OnSafetyPwdValidateCloseListener closeListener) {
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        SafetyCertifyDialogFragment fragment = Bundler.safetyCertifyDialogFragment(pageType)
                .mProjectId(projectId == null ? "" : projectId)
                .create();
        fragment.setSafetyValidateListener(listener);
        fragment.setSafetyOpinionDialogCloseListener(closeListener);
        fragment.setHideOneHour(hideOneHour);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), DIALOG_TAG);
        return fragment;
    }

    /** The check before a record button's action; the listener gets the remark typed in it. */
    public SafetyCertifyDialogFragment showWorkSheetBtnCertifyDialog(Context context, WorkSheetRowBtn btn, boolean hideOneHour,
                                                                     String projectId, OnSafetyPwdValidateListener listener) {
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        SafetyCertifyDialogFragment fragment = Bundler.safetyCertifyDialogFragment(
                        SafetyCertifyDialogFragment.SafetyCertifyPgeType.WorkSheetBtnActionCertify)
                .mProjectId(projectId == null ? "" : projectId)
                .create();
        fragment.setBtn(btn);
        fragment.setSafetyValidateListener(listener);
        fragment.setHideOneHour(hideOneHour);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), DIALOG_TAG);
        return fragment;
    }
}
