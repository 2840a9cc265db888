package com.lorbedor.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;

/**
 * Binds the switch, name and divider. The divider is kept as a plain View, so it needs no cast.
 */
public class GroupNotificationSettingAdapter$ViewHolder$$ViewBinder<T extends GroupNotificationSettingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_notification, "field 'mSwNotification'");
    target.mSwNotification = (SwitchButton) finder.castView(view, R.id.sw_notification, "field 'mSwNotification'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mVDivider = view;
  }

  /**
   * Drops the three view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.mSwNotification = null;
    target.mTvName = null;
    target.mVDivider = null;
  }
}
