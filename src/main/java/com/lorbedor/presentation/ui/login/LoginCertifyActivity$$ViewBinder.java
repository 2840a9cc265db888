/*
 * Copies the activity's nine view references out of its layout into its package-visible fields,
 * and clears them again on request. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it, then returns an InnerUnbinder that holds the activity. Calling
 * unbind on that object nulls the same fields. The two lists must stay in step: a field added to
 * bind but not to unbind keeps its view reachable after unbinding.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class LoginCertifyActivity$$ViewBinder<T extends LoginCertifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first, through the overridable createUnbinder, so a subclass binder can
    // return its own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so each of these views must exist
    // in the layout. The description string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.lock_view, "field 'mLockView'");
    target.mLockView = finder.castView(view, R.id.lock_view, "field 'mLockView'");
    view = finder.findRequiredView(source, R.id.layout_gesture, "field 'mLayoutGesture'");
    target.mLayoutGesture = finder.castView(view, R.id.layout_gesture, "field 'mLayoutGesture'");
    view = finder.findRequiredView(source, R.id.iv_fingerprint, "field 'mIvFingerprint'");
    target.mIvFingerprint = finder.castView(view, R.id.iv_fingerprint, "field 'mIvFingerprint'");
    view = finder.findRequiredView(source, R.id.layout_finger_print, "field 'mLayoutFingerPrint'");
    target.mLayoutFingerPrint = finder.castView(view, R.id.layout_finger_print, "field 'mLayoutFingerPrint'");
    view = finder.findRequiredView(source, R.id.tv_change_other_style, "field 'mTvChangeOtherStyle'");
    target.mTvChangeOtherStyle = finder.castView(view, R.id.tv_change_other_style, "field 'mTvChangeOtherStyle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.tv_manage_gesture, "field 'mTvManageGesture'");
    target.mTvManageGesture = finder.castView(view, R.id.tv_manage_gesture, "field 'mTvManageGesture'");
    view = finder.findRequiredView(source, R.id.tv_use_account_login, "field 'mTvUseAccountLogin'");
    target.mTvUseAccountLogin = finder.castView(view, R.id.tv_use_account_login, "field 'mTvUseAccountLogin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginCertifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared after the fields, so afterwards the unbinder holds no reference to the
      // activity.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mLockView = null;
      target.mLayoutGesture = null;
      target.mIvFingerprint = null;
      target.mLayoutFingerPrint = null;
      target.mTvChangeOtherStyle = null;
      target.mTvTips = null;
      target.mTvManageGesture = null;
      target.mTvUseAccountLogin = null;
    }
  }
}
