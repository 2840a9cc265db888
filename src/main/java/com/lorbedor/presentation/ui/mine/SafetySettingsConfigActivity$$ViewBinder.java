/*
 * Binds the views of SafetySettingsConfigActivity to its fields and clears them again. bind looks
 * up each id in the source with findRequiredView, casts it to the field's type and stores it, then
 * returns an InnerUnbinder for the same target. Calling unbind on that object sets every bound
 * field back to null and can succeed only once. Every id must be in the layout, so bind must run
 * after the content view is set.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SafetySettingsConfigActivity$$ViewBinder<T extends SafetySettingsConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and then returned; a subclass can supply its own
    // through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source. The quoted field name is
    // there for that error message.
    view = finder.findRequiredView(source, R.id.sw_fingerprint_login, "field 'mSwFingerprintLogin'");
    // castView converts the view to the field's declared type and reports the id and field name if
    // the cast fails.
    target.mSwFingerprintLogin = finder.castView(view, R.id.sw_fingerprint_login, "field 'mSwFingerprintLogin'");
    view = finder.findRequiredView(source, R.id.sw_gesture_login, "field 'mSwGestureLogin'");
    target.mSwGestureLogin = finder.castView(view, R.id.sw_gesture_login, "field 'mSwGestureLogin'");
    view = finder.findRequiredView(source, R.id.sw_fingerprint_action, "field 'mSwFingerprintAction'");
    target.mSwFingerprintAction = finder.castView(view, R.id.sw_fingerprint_action, "field 'mSwFingerprintAction'");
    view = finder.findRequiredView(source, R.id.sw_gesture_action, "field 'mSwGestureAction'");
    target.mSwGestureAction = finder.castView(view, R.id.sw_gesture_action, "field 'mSwGestureAction'");
    view = finder.findRequiredView(source, R.id.ll_fingerprint_config, "field 'mLlFingerprintConfig'");
    target.mLlFingerprintConfig = finder.castView(view, R.id.ll_fingerprint_config, "field 'mLlFingerprintConfig'");
    view = finder.findRequiredView(source, R.id.ll_fingerprint_action, "field 'mLlFingerprintAction'");
    target.mLlFingerprintAction = finder.castView(view, R.id.ll_fingerprint_action, "field 'mLlFingerprintAction'");
    view = finder.findRequiredView(source, R.id.ll_gesture_config, "field 'mLlGestureConfig'");
    target.mLlGestureConfig = finder.castView(view, R.id.ll_gesture_config, "field 'mLlGestureConfig'");
    view = finder.findRequiredView(source, R.id.ll_gesture_action, "field 'mLlGestureAction'");
    target.mLlGestureAction = finder.castView(view, R.id.ll_gesture_action, "field 'mLlGestureAction'");
    view = finder.findRequiredView(source, R.id.ll_gesture_unlock, "field 'mLlGestureUnlock'");
    target.mLlGestureUnlock = finder.castView(view, R.id.ll_gesture_unlock, "field 'mLlGestureUnlock'");
    view = finder.findRequiredView(source, R.id.tv_login_config_title, "field 'mTvLoginConfigTitle'");
    target.mTvLoginConfigTitle = finder.castView(view, R.id.tv_login_config_title, "field 'mTvLoginConfigTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_config_title, "field 'mTvActionConfigTitle'");
    target.mTvActionConfigTitle = finder.castView(view, R.id.tv_action_config_title, "field 'mTvActionConfigTitle'");
    view = finder.findRequiredView(source, R.id.layout_login_config, "field 'mLayoutLoginConfig'");
    target.mLayoutLoginConfig = finder.castView(view, R.id.layout_login_config, "field 'mLayoutLoginConfig'");
    view = finder.findRequiredView(source, R.id.layout_action_validate_config, "field 'mLayoutActionValidateConfig'");
    target.mLayoutActionValidateConfig = finder.castView(view, R.id.layout_action_validate_config, "field 'mLayoutActionValidateConfig'");
    view = finder.findRequiredView(source, R.id.divider_0, "field 'mDivider0'");
    // The divider fields are plain View fields, so they are assigned without a cast.
    target.mDivider0 = view;
    view = finder.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mDivider1 = view;
    view = finder.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    target.mDivider3 = view;
    // The caller keeps this unbinder to release the views later.
    return unbinder;
  }

  /**
   * An overridable hook that lets a subclass binder return an unbinder that clears its own extra
   * fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SafetySettingsConfigActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, while the target is still known.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 17 fields that bind set, so the activity stops holding views after unbinding;
     * a field added to bind also needs a line here.
     */
    protected void unbind(T target) {
      target.mSwFingerprintLogin = null;
      target.mSwGestureLogin = null;
      target.mSwFingerprintAction = null;
      target.mSwGestureAction = null;
      target.mLlFingerprintConfig = null;
      target.mLlFingerprintAction = null;
      target.mLlGestureConfig = null;
      target.mLlGestureAction = null;
      target.mLlGestureUnlock = null;
      target.mTvLoginConfigTitle = null;
      target.mTvActionConfigTitle = null;
      target.mLayoutLoginConfig = null;
      target.mLayoutActionValidateConfig = null;
      target.mDivider0 = null;
      target.mDivider1 = null;
      target.mDivider2 = null;
      target.mDivider3 = null;
    }
  }
}
