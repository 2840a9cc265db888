/*
 * Butter Knife view binding for the first-login password screen. bind looks up five required views
 * in source and casts them into the activity's fields. It returns an unbinder that nulls the same
 * five fields, and that unbinder can be used once.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ChangePwdForFirstLoginActivity$$ViewBinder<T extends ChangePwdForFirstLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups; findRequiredView throws when an id is missing,
    // so a failed bind returns no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The quoted field name is used only in the error raised when the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_page_tip, "field 'mTvPageTip'");
    target.mTvPageTip = finder.castView(view, R.id.tv_page_tip, "field 'mTvPageTip'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassWord'");
    target.mEtNewPassWord = finder.castView(view, R.id.et_new_password, "field 'mEtNewPassWord'");
    view = finder.findRequiredView(source, R.id.tv_pwd_tip, "field 'mTvPwdTip'");
    target.mTvPwdTip = finder.castView(view, R.id.tv_pwd_tip, "field 'mTvPwdTip'");
    view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'");
    target.mEtPasswordConfirm = finder.castView(view, R.id.et_password_confirm, "field 'mEtPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    return unbinder;
  }

  /**
   * Protected, so a binder for a subclass of the activity can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChangePwdForFirstLoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the view references so the activity no longer holds them after unbinding.
     */
    protected void unbind(T target) {
      target.mTvPageTip = null;
      target.mEtNewPassWord = null;
      target.mTvPwdTip = null;
      target.mEtPasswordConfirm = null;
      target.mBtnSubmit = null;
    }
  }
}
