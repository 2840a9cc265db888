/*
 * Binds the login screen's views from a layout source into fields of LdapLoginActivity and returns
 * an Unbinder that later clears them. bind looks up each required view by resource id through the
 * Finder, casts it to the field's type, and assigns it to the target. The description string
 * passed with each lookup names the field, so a failure message points at the field. InnerUnbinder
 * holds the target until unbind() nulls every field that bind set and then drops its own
 * reference, so a second unbind() throws.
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
 * T is bounded by LdapLoginActivity, so the same binder can fill the fields of a subclass of the
 * activity.
 */
public class LdapLoginActivity$$ViewBinder<T extends LdapLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned if every lookup succeeds;
    // if a required view is missing, the exception leaves this method and the caller gets no
    // unbinder.
    LdapLoginActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for each found view before it is cast and stored.
    View view;
    // findRequiredView fails with an exception when the source has no view with this id, and the
    // message includes this field description.
    view = finder.findRequiredView(source, R.id.email, "field 'mAccountView'");
    // castView converts the found View to the field's declared type, so a layout element of
    // another class fails here and not later on use.
    target.mAccountView = finder.castView(view, R.id.email, "field 'mAccountView'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.btn_login_sign_in, "field 'btnSignIn'");
    target.btnSignIn = finder.castView(view, R.id.btn_login_sign_in, "field 'btnSignIn'");
    view = finder.findRequiredView(source, R.id.img_login_cube_layout, "field 'mCubeGridImageView'");
    target.mCubeGridImageView = finder.castView(view, R.id.img_login_cube_layout, "field 'mCubeGridImageView'");
    // Stored without castView: the found View is assigned as is, so this field's declared type
    // must accept a plain View.
    view = finder.findRequiredView(source, R.id.rl_login_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = view;
    view = finder.findRequiredView(source, R.id.iv_square_earth, "field 'mIvSquareEarth'");
    target.mIvSquareEarth = finder.castView(view, R.id.iv_square_earth, "field 'mIvSquareEarth'");
    view = finder.findRequiredView(source, R.id.prl_percent, "field 'mPercentRelativeLayout'");
    target.mPercentRelativeLayout = finder.castView(view, R.id.prl_percent, "field 'mPercentRelativeLayout'");
    // Like mBottomLayout, this field takes the uncast View.
    view = finder.findRequiredView(source, R.id.email_login_form, "field 'mLoginFormLayout'");
    target.mLoginFormLayout = view;
    view = finder.findRequiredView(source, R.id.tv_third_login_label, "field 'mThirdLoginLabel'");
    target.mThirdLoginLabel = finder.castView(view, R.id.tv_third_login_label, "field 'mThirdLoginLabel'");
    // This id and tv_privacy_policies2 below are separate views bound to separate fields.
    view = finder.findRequiredView(source, R.id.tv_privacy_policies, "field 'mTvPrivacyPolicies'");
    target.mTvPrivacyPolicies = finder.castView(view, R.id.tv_privacy_policies, "field 'mTvPrivacyPolicies'");
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'");
    target.mTvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister'");
    target.mTvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'mTvLoginRegister'");
    view = finder.findRequiredView(source, R.id.tv_login_tip, "field 'mTvLoginTip'");
    target.mTvLoginTip = finder.castView(view, R.id.tv_login_tip, "field 'mTvLoginTip'");
    view = finder.findRequiredView(source, R.id.ll_privacy_policies, "field 'mLlPrivacyPolicies'");
    target.mLlPrivacyPolicies = finder.castView(view, R.id.ll_privacy_policies, "field 'mLlPrivacyPolicies'");
    view = finder.findRequiredView(source, R.id.cb_privacy_policies, "field 'mCbPrivacyPolicies'");
    target.mCbPrivacyPolicies = finder.castView(view, R.id.cb_privacy_policies, "field 'mCbPrivacyPolicies'");
    view = finder.findRequiredView(source, R.id.tv_privacy_policies2, "field 'mTvPrivacyPolicies2'");
    target.mTvPrivacyPolicies2 = finder.castView(view, R.id.tv_privacy_policies2, "field 'mTvPrivacyPolicies2'");
    view = finder.findRequiredView(source, R.id.ll_privacy_agreement, "field 'mLlPrivacyAgreement'");
    target.mLlPrivacyAgreement = finder.castView(view, R.id.ll_privacy_agreement, "field 'mLlPrivacyAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    // The divider is the third field stored as an uncast View.
    view = finder.findRequiredView(source, R.id.divider_register, "field 'mDividerRegister'");
    target.mDividerRegister = view;
    view = finder.findRequiredView(source, R.id.tv_switch_platform_login, "field 'mTvSwitchPlatformLogin'");
    target.mTvSwitchPlatformLogin = finder.castView(view, R.id.tv_switch_platform_login, "field 'mTvSwitchPlatformLogin'");
    view = finder.findRequiredView(source, R.id.cb_save_pwd, "field 'mCbSavePwd'");
    target.mCbSavePwd = finder.castView(view, R.id.cb_save_pwd, "field 'mCbSavePwd'");
    view = finder.findRequiredView(source, R.id.tv_save_pwd, "field 'mTvSavePwd'");
    target.mTvSavePwd = finder.castView(view, R.id.tv_save_pwd, "field 'mTvSavePwd'");
    view = finder.findRequiredView(source, R.id.ll_remember_pwd, "field 'mLlRememberPwd'");
    target.mLlRememberPwd = finder.castView(view, R.id.ll_remember_pwd, "field 'mLlRememberPwd'");
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode'");
    target.mTvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'mTvCountryCode'");
    view = finder.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode'");
    target.mLlCountryCode = finder.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'");
    view = finder.findRequiredView(source, R.id.iv_email, "field 'mIvEmail'");
    target.mIvEmail = finder.castView(view, R.id.iv_email, "field 'mIvEmail'");
    view = finder.findRequiredView(source, R.id.iv_change_login_type, "field 'mIvChangeLoginType'");
    target.mIvChangeLoginType = finder.castView(view, R.id.iv_change_login_type, "field 'mIvChangeLoginType'");
    view = finder.findRequiredView(source, R.id.rl_account_left, "field 'mRlAccountLeft'");
    target.mRlAccountLeft = finder.castView(view, R.id.rl_account_left, "field 'mRlAccountLeft'");
    view = finder.findRequiredView(source, R.id.rl_pwd_left, "field 'mRlPwdLeft'");
    target.mRlPwdLeft = finder.castView(view, R.id.rl_pwd_left, "field 'mRlPwdLeft'");
    // The lookup still goes through castView, so the layout element with this id must be a
    // RecyclerView or a subclass.
    view = finder.findRequiredView(source, R.id.rv_third_login, "field 'mRvThirdLogin'");
    target.mRvThirdLogin = finder.castView(view, R.id.rv_third_login, "field 'mRvThirdLogin'");
    view = finder.findRequiredView(source, R.id.ll_container_3, "field 'mLlContainer3'");
    target.mLlContainer3 = finder.castView(view, R.id.ll_container_3, "field 'mLlContainer3'");
    view = finder.findRequiredView(source, R.id.tv_nocoly_setting, "field 'mTvNocolySetting'");
    target.mTvNocolySetting = finder.castView(view, R.id.tv_nocoly_setting, "field 'mTvNocolySetting'");
    view = finder.findRequiredView(source, R.id.tv_custom_ldap_alias, "field 'mTvCustomLdapAlias'");
    target.mTvCustomLdapAlias = finder.castView(view, R.id.tv_custom_ldap_alias, "field 'mTvCustomLdapAlias'");
    view = finder.findRequiredView(source, R.id.tv_login_mode, "field 'mTvLoginMode'");
    target.mTvLoginMode = finder.castView(view, R.id.tv_login_mode, "field 'mTvLoginMode'");
    view = finder.findRequiredView(source, R.id.rl_account_view, "field 'mRlAccountView'");
    target.mRlAccountView = finder.castView(view, R.id.rl_account_view, "field 'mRlAccountView'");
    // All 35 fields are now set, and the returned unbinder clears the same 35 in the same order.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder subclass that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static nested class, so it holds no reference to the binder, only to the target activity.
   */
  protected static class InnerUnbinder<T extends LdapLoginActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; null marks them as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding: the first call sets target to null, so any later call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Overridable step; a subclass override can clear its own fields and call super to clear
      // these.
      unbind(target);
      // Dropping the reference lets the activity be collected even if the unbinder object is kept.
      target = null;
    }

    /**
     * Nulls each field in the order bind assigned them, releasing the views held by the activity.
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
      target.mRvThirdLogin = null;
      target.mLlContainer3 = null;
      target.mTvNocolySetting = null;
      target.mTvCustomLdapAlias = null;
      target.mTvLoginMode = null;
      target.mRlAccountView = null;
    }
  }
}
