/*
 * Fills the activity's view fields from its layout for ButterKnife, and clears them again. bind
 * looks up each view by id through the Finder, casts it to the field's type, assigns it, and
 * returns an Unbinder that holds the activity. Calling unbind on that Unbinder sets every bound
 * field back to null. Each lookup is required, so a layout lacking any of these ids makes the
 * whole bind fail.
 */
package com.lorbedor.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsRadioButton;

public class NewMessageNotificationSettingActivity$$ViewBinder<T extends NewMessageNotificationSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that a subclass overriding createUnbinder can supply its
    // own InnerUnbinder. The quoted description strings passed below only appear in ButterKnife's
    // error messages when a view is absent or has the wrong type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rb_lorbedor_socket, "field 'mRbLorbedorSocket'");
    target.mRbLorbedorSocket = (DrawableBoundsRadioButton) finder.castView(view, R.id.rb_lorbedor_socket, "field 'mRbLorbedorSocket'");
    view = finder.findRequiredView(source, R.id.rb_fcm_notify, "field 'mRbFcmNotify'");
    target.mRbFcmNotify = (DrawableBoundsRadioButton) finder.castView(view, R.id.rb_fcm_notify, "field 'mRbFcmNotify'");
    view = finder.findRequiredView(source, R.id.rb_china_notify, "field 'mRbChinaNotify'");
    target.mRbChinaNotify = (DrawableBoundsRadioButton) finder.castView(view, R.id.rb_china_notify, "field 'mRbChinaNotify'");
    view = finder.findRequiredView(source, R.id.rb_jpush_touchuan, "field 'mRbJpushTouchuan'");
    target.mRbJpushTouchuan = (DrawableBoundsRadioButton) finder.castView(view, R.id.rb_jpush_touchuan, "field 'mRbJpushTouchuan'");
    view = finder.findRequiredView(source, R.id.rg_notify_type, "field 'mRgNotifyType'");
    target.mRgNotifyType = (RadioGroup) finder.castView(view, R.id.rg_notify_type, "field 'mRgNotifyType'");
    // The dividers are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider_fcm, "field 'mDividerFcm'");
    target.mDividerFcm = view;
    view = finder.findRequiredView(source, R.id.divider_china_notify, "field 'mDividerChinaNotify'");
    target.mDividerChinaNotify = view;
    view = finder.findRequiredView(source, R.id.notify_sound_set_8, "field 'mNotifySoundSet8'");
    target.mNotifySoundSet8 = (LinearLayout) finder.castView(view, R.id.notify_sound_set_8, "field 'mNotifySoundSet8'");
    view = finder.findRequiredView(source, R.id.sw_sound, "field 'mSwSound'");
    target.mSwSound = (SwitchButton) finder.castView(view, R.id.sw_sound, "field 'mSwSound'");
    view = finder.findRequiredView(source, R.id.sw_shake, "field 'mSwShake'");
    target.mSwShake = (SwitchButton) finder.castView(view, R.id.sw_shake, "field 'mSwShake'");
    view = finder.findRequiredView(source, R.id.ll_sound_setting, "field 'mLlSoundSetting'");
    target.mLlSoundSetting = (LinearLayout) finder.castView(view, R.id.ll_sound_setting, "field 'mLlSoundSetting'");
    view = finder.findRequiredView(source, R.id.sw_show_socket, "field 'mSwShowSocket'");
    target.mSwShowSocket = (SwitchButton) finder.castView(view, R.id.sw_show_socket, "field 'mSwShowSocket'");
    view = finder.findRequiredView(source, R.id.ll_own_test, "field 'mLlOwnTest'");
    target.mLlOwnTest = (LinearLayout) finder.castView(view, R.id.ll_own_test, "field 'mLlOwnTest'");
    view = finder.findRequiredView(source, R.id.divider_jpush, "field 'mDividerJpush'");
    target.mDividerJpush = view;
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return an InnerUnbinder subclass that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, then drops the reference so this Unbinder no longer
   * keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends NewMessageNotificationSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each Unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigned; a field added to bind must be added here
     * too.
     */
    protected void unbind(T target) {
      target.mRbLorbedorSocket = null;
      target.mRbFcmNotify = null;
      target.mRbChinaNotify = null;
      target.mRbJpushTouchuan = null;
      target.mRgNotifyType = null;
      target.mDividerFcm = null;
      target.mDividerChinaNotify = null;
      target.mNotifySoundSet8 = null;
      target.mSwSound = null;
      target.mSwShake = null;
      target.mLlSoundSetting = null;
      target.mSwShowSocket = null;
      target.mLlOwnTest = null;
      target.mDividerJpush = null;
    }
  }
}
