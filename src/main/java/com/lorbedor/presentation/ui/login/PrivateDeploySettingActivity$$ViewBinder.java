/*
 * Binds the seven views of PrivateDeploySettingActivity's layout to that activity's
 * package-visible fields, and later clears them. bind() looks up each id in source through Finder,
 * casts the view to the field's type, and returns an InnerUnbinder that holds the target. unbind()
 * nulls the same fields and may run only once.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;

public class PrivateDeploySettingActivity$$ViewBinder<T extends PrivateDeploySettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can be returned once every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.ll_find_details, "field 'mLlFindDetails'");
    target.mLlFindDetails = (LinearLayout) finder.castView(view, R.id.ll_find_details, "field 'mLlFindDetails'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
    target.mTvHistory = (TextView) finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
    view = finder.findRequiredView(source, R.id.sb_local_splicing, "field 'mSbLocalSplicing'");
    target.mSbLocalSplicing = (SwitchButton) finder.castView(view, R.id.sb_local_splicing, "field 'mSbLocalSplicing'");
    view = finder.findRequiredView(source, R.id.tv_current_server_info, "field 'mTvCurrentServerInfo'");
    target.mTvCurrentServerInfo = (TextView) finder.castView(view, R.id.tv_current_server_info, "field 'mTvCurrentServerInfo'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivateDeploySettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind() assigns, so the views are not kept alive through
     * the activity.
     */
    protected void unbind(T target) {
      target.mEtInput =null;
      target.mIvQrCode =null;
      target.mBtnConfirm =null;
      target.mLlFindDetails =null;
      target.mTvHistory =null;
      target.mSbLocalSplicing =null;
      target.mTvCurrentServerInfo =null;
    }
  }
}
