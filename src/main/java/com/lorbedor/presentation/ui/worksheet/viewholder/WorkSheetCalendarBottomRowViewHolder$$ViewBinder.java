/*
 * Looks up each view field of a WorkSheetCalendarBottomRowViewHolder by its layout id, casts it to
 * the field's type and stores it, then returns an unbinder that later sets the same fields to
 * null. bind must run before the holder reads its views, and the returned unbinder can be used
 * only once, since a second unbind call throws.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetCalendarBottomRowViewHolder by id and clears them on unbind.
 */
public class WorkSheetCalendarBottomRowViewHolder$$ViewBinder<T extends WorkSheetCalendarBottomRowViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can supply one that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails at once if the source has no view with the id, and castView fails if the
    // view is not of the field's type; the quoted field name goes into that error message, so
    // layout and field types must stay in step.
    target.mTvCalendarName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cycle_name, "field 'mTvCalendarName'"), R.id.tv_cycle_name, "field 'mTvCalendarName'");
    target.mTvCalendarTimeTag = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_calendarTimeTag, "field 'mTvCalendarTimeTag'"), R.id.tv_calendarTimeTag, "field 'mTvCalendarTimeTag'");
    target.mTvLeftTimeTop = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_left_time_top, "field 'mTvLeftTimeTop'"), R.id.tv_left_time_top, "field 'mTvLeftTimeTop'");
    target.mTvLeftTimeBottom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_left_time_bottom, "field 'mTvLeftTimeBottom'"), R.id.tv_left_time_bottom, "field 'mTvLeftTimeBottom'");
    target.mLlLeftDurationContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_left_duration_container, "field 'mLlLeftDurationContainer'"), R.id.ll_left_duration_container, "field 'mLlLeftDurationContainer'");
    target.mViewDivider = (View) finder.castView(finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'"), R.id.view_divider, "field 'mViewDivider'");
    target.mTvOption = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'"), R.id.tv_option, "field 'mTvOption'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetCalendarBottomRowViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what makes a second unbind throw.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvCalendarName = null;
      target.mTvCalendarTimeTag = null;
      target.mTvLeftTimeTop = null;
      target.mTvLeftTimeBottom = null;
      target.mLlLeftDurationContainer = null;
      target.mViewDivider = null;
      target.mTvOption = null;
    }
  }
}
