/*
 * Binds a GroupNotificationSettingAdapter row holder: the notification switch is cast to
 * SwitchButton and the name to TextView, while the divider is stored as a plain View with no cast.
 * The Unbinder returned from bind nulls all three fields through unbind.
 */
package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;

public class GroupNotificationSettingAdapter$ViewHolder$$ViewBinder<T extends GroupNotificationSettingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout without any of these ids makes binding fail with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.sw_notification, "field 'mSwNotification'");
    target.mSwNotification = (SwitchButton) finder.castView(view, R.id.sw_notification, "field 'mSwNotification'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mVDivider = view;
    return new Unbinder() {
      @Override public void unbind() {
        GroupNotificationSettingAdapter$ViewHolder$$ViewBinder.this.unbind(target);
      }
    };
  }

  public void unbind(T target) {
    target.mSwNotification = null;
    target.mTvName = null;
    target.mVDivider = null;
  }
}
