package com.lorbedor.app.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorbedor.R;

/**
 * findRequiredView throws if a view id is missing from the layout, so all three ids must exist in
 * the fragment's layout.
 */
public class GroupNotificationSettingFragment$$ViewBinder<T extends GroupNotificationSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_groups, "field 'mRvGroups'");
    target.mRvGroups = finder.castView(view, R.id.rv_groups, "field 'mRvGroups'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'mLayoutNull' and method 'onLayoutFailClick'");
    target.mLayoutNull = finder.castView(view, R.id.layout_null, "field 'mLayoutNull'");
    // layout_null doubles as the retry button. Its click listener is tied to onLayoutFailClick on
    // the target.
    view.setOnClickListener(new LayoutNullClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.mLayoutNoData = finder.castView(view, R.id.layout_no_data, "field 'mLayoutNoData'");
  }

  /**
   * Drops the view references when the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRvGroups = null;
    target.mLayoutNull = null;
    target.mLayoutNoData = null;
  }
}
