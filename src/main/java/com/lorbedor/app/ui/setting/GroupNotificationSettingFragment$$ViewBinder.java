/*
 * Connects the fragment's three views to its fields, looking each up with findRequiredView, which
 * fails with the given description if the id is absent. The error layout also gets a click
 * listener built from this binder and the target.
 */
package com.lorbedor.app.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class GroupNotificationSettingFragment$$ViewBinder<T extends GroupNotificationSettingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_groups, "field 'mRvGroups'");
    target.mRvGroups = finder.castView(view, R.id.rv_groups, "field 'mRvGroups'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'mLayoutNull' and method 'onLayoutFailClick'");
    target.mLayoutNull = finder.castView(view, R.id.layout_null, "field 'mLayoutNull'");
    view.setOnClickListener(new LayoutNullClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.mLayoutNoData = finder.castView(view, R.id.layout_no_data, "field 'mLayoutNoData'");
    return new Unbinder() {
      @Override public void unbind() {
        GroupNotificationSettingFragment$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Reached through the returned Unbinder; nulling the fields means the fragment no longer
   * references the old views.
   */
  public void unbind(T target) {
    target.mRvGroups = null;
    target.mLayoutNull = null;
    target.mLayoutNoData = null;
  }
}
