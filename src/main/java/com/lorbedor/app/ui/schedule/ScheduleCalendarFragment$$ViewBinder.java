/*
 * Fills the fragment's header color and small-padding fields from app resources when ButterKnife
 * binds it, and returns an Unbinder that routes back to unbind on this binder.
 */
package com.lorbedor.app.ui.schedule;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ScheduleCalendarFragment$$ViewBinder<T extends ScheduleCalendarFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.headerBgColor = res.getColor(R.color.calendar_header_bg);
    target.smallPadding = res.getDimensionPixelSize(R.dimen.md_item_padding_small);
    return new Unbinder() {
      @Override public void unbind() {
        ScheduleCalendarFragment$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Nothing to release, because bind assigns only primitive resource values and keeps no view
   * references on the target.
   */
  public void unbind(T target) {
  }
}
