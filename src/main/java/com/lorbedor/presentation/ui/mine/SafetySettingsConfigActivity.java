/*
 * Shows the security settings screen with four switches: fingerprint and gesture for login, and
 * fingerprint and gesture for actions. All state lives in the SafetyCertifyUtils singleton.
 * setView hides the login section when asked, draws every switch from the stored flags, and only
 * then attaches the listeners. Turning a switch on, and turning a gesture switch off, goes through
 * a biometric or approval dialog first. A rejected result puts the switch back while its tag is
 * non-null, so the listener ignores that programmatic change. The gesture setup row stays visible
 * while either gesture flag is on, and turning both gesture flags off clears the stored gesture.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class SafetySettingsConfigActivity extends BaseActivityV2 {

    /**
     * Defaults to false; when true, setView hides the whole login section. The generated
     * Parser.into overwrites it only when the launch extra is present.
     */
    boolean mHideLoginConfig = false;

    @BindView(R.id.sw_fingerprint_login)
    Switch mSwFingerprintLogin;
    @BindView(R.id.sw_gesture_login)
    Switch mSwGestureLogin;
    @BindView(R.id.sw_fingerprint_action)
    Switch mSwFingerprintAction;
    @BindView(R.id.sw_gesture_action)
    Switch mSwGestureAction;
    @BindView(R.id.ll_fingerprint_config)
    LinearLayout mLlFingerprintConfig;
    @BindView(R.id.ll_fingerprint_action)
    LinearLayout mLlFingerprintAction;
    @BindView(R.id.ll_gesture_config)
    LinearLayout mLlGestureConfig;
    @BindView(R.id.ll_gesture_action)
    LinearLayout mLlGestureAction;
    @BindView(R.id.ll_gesture_unlock)
    LinearLayout mLlGestureUnlock;
    @BindView(R.id.tv_login_config_title)
    TextView mTvLoginConfigTitle;
    @BindView(R.id.tv_action_config_title)
    TextView mTvActionConfigTitle;
    @BindView(R.id.layout_login_config)
    ConstraintLayout mLayoutLoginConfig;
    @BindView(R.id.layout_action_validate_config)
    ConstraintLayout mLayoutActionValidateConfig;
    @BindView(R.id.divider_0)
    View mDivider0;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.divider_3)
    View mDivider3;

    @Override
    protected void initInjector() {
        // Lets the generated bundler copy launch extras such as mHideLoginConfig into this
        // activity's fields.
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_settings_config;
    }

    @Override
    protected IPresenter bindPresenter() {
        // The screen has no presenter and talks to SafetyCertifyUtils directly.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        setTitle(R.string.activity_safety_setting);

        // Only the login section is hidden; the action section and its refresh still run.
        if (mHideLoginConfig) {
            mLayoutLoginConfig.setVisibility(View.GONE);
        }

        // Both refreshes run before initClick registers any listener, so the initial setChecked
        // calls cannot start a verification dialog.
        refreshLoginStatus();
        refreshActionStatus();

        initClick();
    }

    private void refreshLoginStatus() {
        // A non-null tag suppresses the change listeners while the switches are updated
        mSwFingerprintLogin.setTag(false);
        mSwGestureLogin.setTag(false);
        // The fingerprint row and its divider are hidden together when the device reports no
        // biometric support, so no stray divider is left behind.
        mLlFingerprintConfig.setVisibility(SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(this) ? View.VISIBLE : View.GONE);
        mDivider1.setVisibility(SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(this) ? View.VISIBLE : View.GONE);
        // The switches are set from stored flags, not from user input; this is what makes a
        // reverted switch match the saved state.
        mSwFingerprintLogin.setChecked(SafetyCertifyUtils.getInstance().isFingerprintLoginOpen());
        mSwGestureLogin.setChecked(SafetyCertifyUtils.getInstance().isGestureLoginOpen());
        // Login refresh also recomputes the gesture row, because that row depends on both the
        // login and the action gesture flags.
        refreshGestureConfigVisibility();
        // Clearing the tags afterwards re-arms the listeners for the user's next toggle.
        mSwFingerprintLogin.setTag(null);
        mSwGestureLogin.setTag(null);
    }

    private void refreshActionStatus() {
        // Mirrors refreshLoginStatus for the action switches, using the same tag guard and the
        // same biometric-support check on the row and its divider.
        mSwFingerprintAction.setTag(false);
        mSwGestureAction.setTag(false);
        mLlFingerprintAction.setVisibility(SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(this) ? View.VISIBLE : View.GONE);
        mDivider3.setVisibility(SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(this) ? View.VISIBLE : View.GONE);
        mSwFingerprintAction.setChecked(SafetyCertifyUtils.getInstance().isFingerprintActionOpen());
        mSwGestureAction.setChecked(SafetyCertifyUtils.getInstance().isGestureActionOpen());
        refreshGestureConfigVisibility();
        mSwFingerprintAction.setTag(null);
        mSwGestureAction.setTag(null);
    }

    /**
     * For example, with gesture login off and gesture action on, the row is visible; it is hidden
     * only when both flags are off.
     */
    private void refreshGestureConfigVisibility() {
        mLlGestureConfig.setVisibility(SafetyCertifyUtils.getInstance().isGestureLoginOpen() || SafetyCertifyUtils.getInstance().isGestureActionOpen() ? View.VISIBLE : View.GONE);
    }

    private void initClick() {
        mSwFingerprintLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A non-null tag means the change came from code, so it is ignored and no dialog
                // opens.
                if (mSwFingerprintLogin.getTag() == null) {
                    if (isChecked) {
                        // Enabling shows the biometric prompt. The flag is saved only in
                        // onAuthenticationSucceeded, so while the prompt is open the switch looks
                        // on but the stored flag is still off.
                        SafetyCertifyUtils.getInstance().showBiometricDialog(SafetySettingsConfigActivity.this, res().getString(R.string.cancel), new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                showMsg(errString.toString());
                                // On error the stored flag is still off, so refreshLoginStatus
                                // turns the switch back off while its tag suppresses this
                                // listener.
                                mSwFingerprintLogin.setTag(false);
                                refreshLoginStatus();
                            }

                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                SafetyCertifyUtils.getInstance().setFingerprintLoginStatus(isChecked);
                                // Also marks the app's login validation as passed, so this
                                // successful prompt counts as a login check.
                                LorbedorApp.getInstance().setLoginValidateSuccess(true);
                                mSwFingerprintLogin.setTag(null);
                                refreshLoginStatus();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                mSwFingerprintLogin.setTag(false);
                                refreshLoginStatus();
                            }
                        });
                    } else {
                        // Disabling fingerprint login needs no verification and is saved
                        // immediately.
                        SafetyCertifyUtils.getInstance().setFingerprintLoginStatus(isChecked);
                        mSwFingerprintLogin.setTag(null);
                        // If the stored current validate type under key 1 is 3, it is reset to 0;
                        // any other value is left unchanged.
                        if (!isChecked && SafetyCertifyUtils.getInstance().getCurrentValidateType(1) == 3) {
                            SafetyCertifyUtils.getInstance().saveCurrentType(0, 1);
                        }
                    }
                }
            }
        });
        mSwFingerprintAction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwFingerprintAction.getTag() == null) {
                    if (isChecked) {
                        // Enabling fingerprint for actions goes through the approval dialog with
                        // code 7, not the biometric prompt. Only a result type of 1 saves the flag
                        // and stores current type 3 under key 2.
                        SafetyCertifyUtils.getInstance().showApprovalSignDialog(SafetySettingsConfigActivity.this, 7, false, null, new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                            @Override
                            public void validateResult(int type, String msg) {
                                if (type == 1) {
                                    SafetyCertifyUtils.getInstance().setFingerprintActionStatus(isChecked);
                                    SafetyCertifyUtils.getInstance().saveCurrentType(3, 2);
                                    mSwFingerprintAction.setTag(null);
                                } else {
                                    mSwFingerprintAction.setTag(false);
                                    // The revert happens with the tag set, so it does not loop
                                    // back here. refreshActionStatus then clears the tag.
                                    mSwFingerprintAction.setChecked(!isChecked);
                                }
                                refreshActionStatus();
                            }
                        });
                    } else {
                        // Disabling is saved without a dialog. Under key 2, a current type of 3
                        // falls back to 0.
                        SafetyCertifyUtils.getInstance().setFingerprintActionStatus(isChecked);
                        mSwFingerprintAction.setTag(null);
                        if (!isChecked && SafetyCertifyUtils.getInstance().getCurrentValidateType(2) == 3) {
                            SafetyCertifyUtils.getInstance().saveCurrentType(0, 2);
                        }
                    }
                }
            }
        });
        mSwGestureLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwGestureLogin.getTag() == null) {
                    if (isChecked) {
                        // When the configured gesture already qualifies, gesture login is enabled
                        // at once with no dialog. Only the gesture row is refreshed, so the switch
                        // keeps the user's checked state.
                        if (SafetyCertifyUtils.getInstance().isCurrentConfigGesture()) {
                            SafetyCertifyUtils.getInstance().setGestureLoginStatus(isChecked);
                            LorbedorApp.getInstance().setLoginValidateSuccess(true);
                            refreshGestureConfigVisibility();
                        } else {
                            // Otherwise approval code 4 must return type 1 before the flag is
                            // saved. Either way, refreshLoginStatus then redraws from the stored
                            // flags and clears the tag.
                            SafetyCertifyUtils.getInstance().showApprovalSignDialog(SafetySettingsConfigActivity.this, 4, false, null, new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                                @Override
                                public void validateResult(int type, String msg) {
                                    if (type == 1) {
                                        SafetyCertifyUtils.getInstance().setGestureLoginStatus(isChecked);
                                        LorbedorApp.getInstance().setLoginValidateSuccess(true);
                                    } else {
                                        mSwGestureLogin.setTag(false);
                                        mSwGestureLogin.setChecked(!isChecked);
                                    }
                                    refreshLoginStatus();
                                }
                            });
                        }
                    } else {
                        // Turning gesture login off also needs approval, with code 5. On success,
                        // a current type of 2 under key 1 is reset to 0.
                        SafetyCertifyUtils.getInstance().showApprovalSignDialog(SafetySettingsConfigActivity.this, 5, false, null, new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                            @Override
                            public void validateResult(int type, String msg) {
                                if (type == 1) {
                                    SafetyCertifyUtils.getInstance().setGestureLoginStatus(isChecked);
                                    if (SafetyCertifyUtils.getInstance().getCurrentValidateType(1) == 2) {
                                        SafetyCertifyUtils.getInstance().saveCurrentType(0, 1);
                                    }
                                } else {
                                    mSwGestureLogin.setTag(false);
                                    mSwGestureLogin.setChecked(!isChecked);
                                }
                                // The tag is cleared on every outcome so the switch reacts to the
                                // next user toggle. checkNeedClearGesture may then clear the
                                // gesture if no gesture flag is left on.
                                mSwGestureLogin.setTag(null);
                                checkNeedClearGesture();
                            }
                        });
                    }
                }
            }
        });
        mSwGestureAction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwGestureAction.getTag() == null) {
                    if (isChecked) {
                        // Enabling gesture for actions uses approval code 8. Only type 1 saves the
                        // flag and stores current type 2 under key 2.
                        SafetyCertifyUtils.getInstance().showApprovalSignDialog(SafetySettingsConfigActivity.this, 8, false, null, new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                            @Override
                            public void validateResult(int type, String msg) {
                                if (type == 1) {
                                    SafetyCertifyUtils.getInstance().setGestureActionStatus(isChecked);
                                    SafetyCertifyUtils.getInstance().saveCurrentType(2, 2);
                                } else {
                                    mSwGestureAction.setTag(false);
                                    // isChecked is true in this branch, so false is the previous
                                    // state.
                                    mSwGestureAction.setChecked(false);
                                }
                                refreshActionStatus();
                            }
                        });
                    } else {
                        // Disabling gesture for actions uses approval code 6. On success, a
                        // current type of 2 under key 2 is reset to 0.
                        SafetyCertifyUtils.getInstance().showApprovalSignDialog(SafetySettingsConfigActivity.this, 6, false, null, new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                            @Override
                            public void validateResult(int type, String msg) {
                                if (type == 1) {
                                    SafetyCertifyUtils.getInstance().setGestureActionStatus(isChecked);
                                    if (SafetyCertifyUtils.getInstance().getCurrentValidateType(2) == 2) {
                                        SafetyCertifyUtils.getInstance().saveCurrentType(0, 2);
                                    }
                                } else {
                                    mSwGestureAction.setTag(false);
                                    mSwGestureAction.setChecked(!isChecked);
                                }
                                mSwGestureAction.setTag(null);
                                checkNeedClearGesture();
                            }
                        });
                    }
                }
            }
        });
        // Tapping the gesture setup row opens the gesture settings screen. The row is only
        // tappable while visible, which means at least one gesture flag is on.
        RxViewUtil.clicks(mLlGestureConfig).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.gestureSettingsActivity().start(SafetySettingsConfigActivity.this);
            }
        });
    }

    private void checkNeedClearGesture() {
        // The stored gesture is cleared only when both gesture flags are off. For example, turning
        // off login while action is still on keeps the gesture.
        if (!SafetyCertifyUtils.getInstance().isGestureLoginOpen() && !SafetyCertifyUtils.getInstance().isGestureActionOpen()) {
            SafetyCertifyUtils.getInstance().clearCurrentGesture();
        }
        // Runs on every call, so the row hides as soon as both flags are off, whether or not
        // anything was cleared.
        refreshGestureConfigVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this bind runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
