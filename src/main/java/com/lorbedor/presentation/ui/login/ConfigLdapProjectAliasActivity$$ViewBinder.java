/*
 * Binds the seven view fields of ConfigLdapProjectAliasActivity from its layout and clears them
 * again. bind looks up each id as a required view, casts it to the field's type and stores it on
 * the activity, then returns an InnerUnbinder that holds the activity. That unbinder nulls the
 * same fields once and throws if it is called again.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ConfigLdapProjectAliasActivity$$ViewBinder<T extends ConfigLdapProjectAliasActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so every id
    // used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_login_cube_layout, "field 'mImgLoginCubeLayout'");
    target.mImgLoginCubeLayout = finder.castView(view, R.id.img_login_cube_layout, "field 'mImgLoginCubeLayout'");
    view = finder.findRequiredView(source, R.id.et_alias, "field 'mEtAlias'");
    target.mEtAlias = finder.castView(view, R.id.et_alias, "field 'mEtAlias'");
    view = finder.findRequiredView(source, R.id.cb_remember_alias, "field 'mCbRememberAlias'");
    target.mCbRememberAlias = finder.castView(view, R.id.cb_remember_alias, "field 'mCbRememberAlias'");
    view = finder.findRequiredView(source, R.id.ll_remember_alias, "field 'mLlRememberAlias'");
    target.mLlRememberAlias = finder.castView(view, R.id.ll_remember_alias, "field 'mLlRememberAlias'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep'");
    target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
    view = finder.findRequiredView(source, R.id.prl_percent, "field 'mPrlPercent'");
    target.mPrlPercent = finder.castView(view, R.id.prl_percent, "field 'mPrlPercent'");
    view = finder.findRequiredView(source, R.id.tv_login_mode, "field 'mTvLoginMode'");
    target.mTvLoginMode = finder.castView(view, R.id.tv_login_mode, "field 'mTvLoginMode'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConfigLdapProjectAliasActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns, or those views stay referenced from the
     * activity after unbinding.
     */
    protected void unbind(T target) {
      target.mImgLoginCubeLayout = null;
      target.mEtAlias = null;
      target.mCbRememberAlias = null;
      target.mLlRememberAlias = null;
      target.mBtnNextStep = null;
      target.mPrlPercent = null;
      target.mTvLoginMode = null;
    }
  }
}
