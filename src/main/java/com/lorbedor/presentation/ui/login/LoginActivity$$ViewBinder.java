/*
 * Binds the views of a LoginActivity's layout into its fields and clears them again through the
 * ButterKnife ViewBinder and Unbinder interfaces. bind looks up each required view id in source
 * through the Finder, casts it to the field's declared type and stores it on the target, then
 * returns an InnerUnbinder that holds the same target. Calling unbind on that object sets each of
 * those fields back to null and drops its own reference, so the pair is used in order: bind once,
 * then unbind once. Fields assigned in bind and cleared in unbind(T) appear in the same order and
 * must stay matched.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Generic over T so a LoginActivity subclass can reuse the same binding; each field below must be
 * reachable from this package because it is assigned directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup; if a required view is missing or has the wrong
   * type, Finder fails with an exception whose message uses the quoted field description, and the
   * fields already assigned stay set on target. source is the object Finder searches for the ids.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it is ready to return once every lookup succeeds; createUnbinder is
    // protected, so a subclass can hand back its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each entry follows one pattern: findRequiredView finds the id in source, then castView
    // checks it against the field type, with the same id and description passed to both for error
    // text. For example, R.id.email must resolve to a MaterialAutoCompleteTextView to fill
    // mAccountView.
    target.mAccountView = (MaterialAutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'mAccountView'"), R.id.email, "field 'mAccountView'");
    target.mPasswordView = (MaterialEditText) finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'mPasswordView'"), R.id.password, "field 'mPasswordView'");
    target.btnSignIn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_login_sign_in, "field 'btnSignIn'"), R.id.btn_login_sign_in, "field 'btnSignIn'");
    target.mCubeGridImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_login_cube_layout, "field 'mCubeGridImageView'"), R.id.img_login_cube_layout, "field 'mCubeGridImageView'");
    // No castView here because mBottomLayout is declared as a plain View, so the looked-up view is
    // stored as it is; the same holds for mLoginFormLayout and mDividerRegister.
    target.mBottomLayout = (View) finder.findRequiredView(source, R.id.rl_login_bottom_layout, "field 'mBottomLayout'");
    target.mIvSquareEarth = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_square_earth, "field 'mIvSquareEarth'"), R.id.iv_square_earth, "field 'mIvSquareEarth'");
    target.mPercentRelativeLayout = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.prl_percent, "field 'mPercentRelativeLayout'"), R.id.prl_percent, "field 'mPercentRelativeLayout'");
    target.mLoginFormLayout = (View) finder.findRequiredView(source, R.id.email_login_form, "field 'mLoginFormLayout'");
    target.mThirdLoginLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_third_login_label, "field 'mThirdLoginLabel'"), R.id.tv_third_login_label, "field 'mThirdLoginLabel'");
    target.mTvPrivacyPolicies = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privacy_policies, "field 'mTvPrivacyPolicies'"), R.id.tv_privacy_policies, "field 'mTvPrivacyPolicies'");
    target.mTvLoginForgetPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'"), R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'");
    target.mTvLoginRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister'"), R.id.tv_login_register, "field 'mTvLoginRegister'");
    target.mTvLoginTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_tip, "field 'mTvLoginTip'"), R.id.tv_login_tip, "field 'mTvLoginTip'");
    target.mLlPrivacyPolicies = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_privacy_policies, "field 'mLlPrivacyPolicies'"), R.id.ll_privacy_policies, "field 'mLlPrivacyPolicies'");
    target.mCbPrivacyPolicies = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_privacy_policies, "field 'mCbPrivacyPolicies'"), R.id.cb_privacy_policies, "field 'mCbPrivacyPolicies'");
    target.mTvPrivacyPolicies2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privacy_policies2, "field 'mTvPrivacyPolicies2'"), R.id.tv_privacy_policies2, "field 'mTvPrivacyPolicies2'");
    target.mLlPrivacyAgreement = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_privacy_agreement, "field 'mLlPrivacyAgreement'"), R.id.ll_privacy_agreement, "field 'mLlPrivacyAgreement'");
    target.mTvAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'"), R.id.tv_agreement, "field 'mTvAgreement'");
    target.mDividerRegister = (View) finder.findRequiredView(source, R.id.divider_register, "field 'mDividerRegister'");
    target.mTvSwitchPlatformLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_platform_login, "field 'mTvSwitchPlatformLogin'"), R.id.tv_switch_platform_login, "field 'mTvSwitchPlatformLogin'");
    target.mCbSavePwd = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_save_pwd, "field 'mCbSavePwd'"), R.id.cb_save_pwd, "field 'mCbSavePwd'");
    target.mTvSavePwd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_save_pwd, "field 'mTvSavePwd'"), R.id.tv_save_pwd, "field 'mTvSavePwd'");
    target.mLlRememberPwd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_remember_pwd, "field 'mLlRememberPwd'"), R.id.ll_remember_pwd, "field 'mLlRememberPwd'");
    target.mTvCountryCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode'"), R.id.tv_country_code, "field 'mTvCountryCode'");
    target.mLlCountryCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode'"), R.id.ll_country_code, "field 'mLlCountryCode'");
    target.mIvEmail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_email, "field 'mIvEmail'"), R.id.iv_email, "field 'mIvEmail'");
    target.mIvChangeLoginType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_change_login_type, "field 'mIvChangeLoginType'"), R.id.iv_change_login_type, "field 'mIvChangeLoginType'");
    target.mRlAccountLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_account_left, "field 'mRlAccountLeft'"), R.id.rl_account_left, "field 'mRlAccountLeft'");
    target.mRlPwdLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_pwd_left, "field 'mRlPwdLeft'"), R.id.rl_pwd_left, "field 'mRlPwdLeft'");
    target.mTvAppName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'"), R.id.tv_app_name, "field 'mTvAppName'");
    target.mRvThirdLogin = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_third_login, "field 'mRvThirdLogin'"), R.id.rv_third_login, "field 'mRvThirdLogin'");
    target.mLlContainer3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container_3, "field 'mLlContainer3'"), R.id.ll_container_3, "field 'mLlContainer3'");
    // DrawableBoundsTextView is a project class, so the view with this id in the layout must be
    // that type or a subclass of it; a plain TextView fails the cast.
    target.mTvNocolySetting = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nocoly_setting, "field 'mTvNocolySetting'"), R.id.tv_nocoly_setting, "field 'mTvNocolySetting'");
    target.mLlCurrentTips = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_current_tips, "field 'mLlCurrentTips'"), R.id.ll_current_tips, "field 'mLlCurrentTips'");
    target.mTvLoginMode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_mode, "field 'mTvLoginMode'"), R.id.tv_login_mode, "field 'mTvLoginMode'");
    target.mTvSwitchInnerOut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_inner_out, "field 'mTvSwitchInnerOut'"), R.id.tv_switch_inner_out, "field 'mTvSwitchInnerOut'");
    return unbinder;
  }

  /**
   * Factory hook for the unbinder; overriding it lets a subclass return an InnerUnbinder subclass
   * whose unbind(T) clears extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it keeps no reference to the binder instance, only to the target it will clear.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot check below cannot be bypassed; subclasses change what gets cleared
     * through unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call fails here instead of silently succeeding, because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder stays
      // reachable, and arms the check above for any later call.
      target = null;
    }

    /**
     * Sets to null every field that bind assigns, in the same order; a field added to bind needs a
     * matching line here, or it keeps pointing at the old view after unbind.
     */
    protected void unbind(T target) {
      target.mAccountView = null;
      target.mPasswordView = null;
      target.btnSignIn = null;
      target.mCubeGridImageView = null;
      target.mBottomLayout = null;
      target.mIvSquareEarth = null;
      target.mPercentRelativeLayout = null;
      target.mLoginFormLayout = null;
      target.mThirdLoginLabel = null;
      target.mTvPrivacyPolicies = null;
      target.mTvLoginForgetPassword = null;
      target.mTvLoginRegister = null;
      target.mTvLoginTip = null;
      target.mLlPrivacyPolicies = null;
      target.mCbPrivacyPolicies = null;
      target.mTvPrivacyPolicies2 = null;
      target.mLlPrivacyAgreement = null;
      target.mTvAgreement = null;
      target.mDividerRegister = null;
      target.mTvSwitchPlatformLogin = null;
      target.mCbSavePwd = null;
      target.mTvSavePwd = null;
      target.mLlRememberPwd = null;
      target.mTvCountryCode = null;
      target.mLlCountryCode = null;
      target.mIvEmail = null;
      target.mIvChangeLoginType = null;
      target.mRlAccountLeft = null;
      target.mRlPwdLeft = null;
      target.mTvAppName = null;
      target.mRvThirdLogin = null;
      target.mLlContainer3 = null;
      target.mTvNocolySetting = null;
      target.mLlCurrentTips = null;
      target.mTvLoginMode = null;
      target.mTvSwitchInnerOut = null;
    }
  }
}
